package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.db.country.entity.CountryLocal

/**
 * Maps to the local entity by position, so the argument order must match the CountryLocal
 * constructor; the ISO code is stored lowercased.
 */
fun Country.toDBCountry() = CountryLocal(
    iso.lowercase(),
    name,
    personalDataPolicy,
    termAndConditions,
    impressum,
    legalReferencies,
    commercial,
    cookiesPolicy,
    email,
    phone,
    facebook,
    faq,
    howItWorks,
    twitter,
    whatsApp,
    instagram,
    linkedIn,
    youtube,
    faqOnStreet,
    faqOffStreet,
    copyright,
    disclaimer,
    news,
    ecatBusService,
    bayCruisesFerry,
    birdScooter
)

/*
 * Holds the pin table that Config.buildCertificatePinner walks each time
 * Config.createSecureOkHttpClient builds a client. Each Certificate pairs an OkHttp host pattern
 * with the set of public-key pins accepted for that host. The pinner reads the entries only at
 * build time, so later edits to the list, or to a Certificate's var url, affect only clients built
 * afterwards. Hosts missing from the table are not pinned, and Config.createOkHttpClient does not
 * use the table at all.
 */
package group.flowbird.mpp.utils.pinning.config

/**
 * Certificate pinning configuration: hosts and the Base64 encoded
 * SHA-256 public key hashes pinned for them
 */
object Pinning {
    /**
     * A mutable, process-wide ArrayList shared by every reader of Pinning. Each pin must be
     * "sha256/" (or "sha1/") plus a Base64 hash; OkHttp's CertificatePinner.Builder.add throws
     * IllegalArgumentException for other formats, and Config skips empty strings before calling
     * it. The pattern "**.payex.com" matches payex.com and subdomains at any depth, such as
     * a.b.payex.com, while "simplepays.com" matches only itself, not test.simplepays.com. Where
     * several pins are listed, as for the ic3.com hosts, a handshake passes if any certificate in
     * the served chain matches any one of them.
     */
    val certificates = arrayListOf(
        Certificate(
            url = "ogone.test.v-psp.com",
            certs = setOf(
                "sha256/D6urxyvkcqaZWTdTcQ7wTbGzDzYqgHozbt6uC0zRuyg="
            )
        ),
        Certificate(
            url = "secure.ogone.com",
            certs = setOf(
                "sha256/yL2UF5tS0n7tKC9JHuH8lJnP+W2MZYVF9VQGJV+kGxo="
            )
        ),
        Certificate(
            url = "secure2.ogone.com",
            certs = setOf(
                "sha256/EAiN3ft1I8Nj3ZSVAKcWIKGjVJOzemYnr8OB/pzYtRQ="
            )
        ),
        Certificate(
            url = "**.ctpe.net",
            certs = setOf(
                "sha256/nYSMeVKYYNckl894XwEPizAOrS9b3feJSyzQZy8LxrE="
            )
        ),
        Certificate(
            url = "test.simplepays.com",
            certs = setOf(
                "sha256/h+ad/5IVDcAzWVu9P+VKamI4LkrNFqfttP4UvnZWzsQ=",
            )
        ),
        Certificate(
            url = "test.tillpayments.io",
            certs = setOf(
                "sha256/h+ad/5IVDcAzWVu9P+VKamI4LkrNFqfttP4UvnZWzsQ=",
            )
        ),
        Certificate(
            url = "simplepays.com",
            certs = setOf(
                "sha256/79ybxJQYMNXTCXmOTvWaB/EaEg3woYORfQin1nf3DYU=",
            )
        ),
        Certificate(
            url = "tillpayments.io",
            certs = setOf(
                "sha256/9NA/Q9e236ADtT6u7WNHVvZvUf6c1OrY3VaZDIHu3U8=",
            )
        ),
        Certificate(
            url = "test.oppwa.com",
            certs = setOf(
                "sha256/S7e79hS6COa60P6cbJ+ZinoSoMsMBnvZKxUjOqd1/9U=",
            )
        ),
        Certificate(
            url = "oppwa.com",
            certs = setOf(
                "sha256/pujsope2QYN9up16rpX2oG1SoN+qA+xWrh3NgNCj4jk=",
            )
        ),
        Certificate(
            url = "testsecureacceptance.cybersource.com",
            certs = setOf(
                "sha256/HsIIePQGGvW5PD+fDcsQrYRIcZ4ahBQNBBdlOhqPyR0=",
            )
        ),
        Certificate(
            url = "secureacceptance.cybersource.com",
            certs = setOf(
                "sha256/TSz1r9LpNroyj20kkCQXNqa6MCw9LvwQyJP392J8CrA=",
            )
        ),
        Certificate(
            url = "**.payex.com",
            certs = setOf(
                "sha256/4IfeZzqwoGtFFb5d0xYlsofV+/coTiXbvtzXaT4Qb7E=",
                "sha256/SLrZbYBWgckCpAuLDL64i2Cpm1t0/XYL1DhdMglNldU=",
            )
        ),
        Certificate(
            url = "id.signicat.com",
            certs = setOf(
                "sha256/ei+AIvGF1R3Uyub33kuSVa/nI4f2f454rAHZcbuicbg=",
            )
        ),
        // CYBERSOURCE START
        Certificate(
            url = "ics2wsa.ic3.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "ics2wstesta.ic3.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "ebc2.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "flex.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "gdf.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "pnr.ic3.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "ebc2.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "flex.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "api.accountupdater.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "gdf.cybersource.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        Certificate(
            url = "pnr.ic3.com",
            certs = setOf(
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
            )
        ),
        // CYBERSOURCE END
    )
}

/*
 * Builds the bottom sheet for an off-street parking point of sale: a header with photo, title,
 * address, distance and price, a tab strip, a content container and a confirm button.
 * initPosDetails fills the header from pos.parkingData and builds the tab titles. It registers a
 * tab listener that rebuilds the container's content by matching the selected tab's text against
 * the same translated strings. The details tab comes from buildDetailsView, which hands the tariff
 * text to fillTariffInfo. Subclasses decide whether the how-to-park tab exists and supply its
 * view, and may override the button and photos views.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import androidx.core.provider.FontsContractCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.DayOfWeek
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.AmenitiesAdapter
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.PhotosAdapter
import group.flowbird.mpp.initializers.SwipeIndicatorInitializer
import group.flowbird.mpp.model.pojo.map.pos.ParkingData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.TariffInformation
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.date.parseTime
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Currency
import java.util.TimeZone

/**
 * Implements PosDetailsInitializer through initPosDetails; concrete subclasses must provide
 * isHowToParkEnabled and getHowToParkView.
 */
abstract class BaseOffStreetDetails : PosDetailsInitializer {

    /**
     * Inflates a fresh details view on every call, so each selection of the details tab gets new
     * views rather than reusing earlier ones; the caller attaches the result to the container.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun buildDetailsView(context: AbstractActivity, pos: Pos, uiParams: UiParams): View {
        // Inflated with a null root, so the root's layout params are not resolved against a parent
        // here; the lint warning for that is suppressed.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_details, null, false)
        val amenitiesRecyclerView: RecyclerView = view.findViewById(R.id.amenities_recycler_view)
        val amenitiesLabel = view.findViewById<TextView>(R.id.amenities_label)
        val generalInfoLabel = view.findViewById<MTextView>(R.id.general_info_label)
        val generalInfo = view.findViewById<MTextView>(R.id.general_info)
        val hoursOfOperationLabel = view.findViewById<TextView>(R.id.hours_of_operation_label)
        val hoursOfOperationValue = view.findViewById<TextView>(R.id.hours_of_operation_value)
        val spaceAvailabilityLabel = view.findViewById<TextView>(R.id.space_availability_label)
        val spaceAvailabilityValue = view.findViewById<TextView>(R.id.space_availability_value)
        val allowsExtension = view.findViewById<ViewGroup>(R.id.allows_extension)
        val extensionIcon = allowsExtension.findViewById<ImageView>(R.id.icon_extension)
        val extensionLabel = allowsExtension.findViewById<TextView>(R.id.label_extension)
        val heightSizeLabel = view.findViewById<TextView>(R.id.height_size_label)
        val heightSizeValue = view.findViewById<TextView>(R.id.height_size_value)
        val widthSizeLabel = view.findViewById<TextView>(R.id.width_size_label)
        val widthSizeValue = view.findViewById<TextView>(R.id.width_size_value)
        val tariffInfoLabel = view.findViewById<TextView>(R.id.tariff_info_label)
        val tariffInfoValue = view.findViewById<TextView>(R.id.tariff_info_value)

        // The extension icon and label use the buttons' additional color instead of the main text
        // color, which is why they are left out of the array below.
        extensionIcon?.applyTintColorOnImageView(uiParams.buttonsAdditionalColor)
        extensionLabel?.applyTextColor(uiParams.buttonsAdditionalColor)

        // Every view listed here gets mainTextColor; it includes labels whose visibility is
        // decided later.
        val textViews = arrayOf(
            amenitiesLabel,
            generalInfoLabel,
            generalInfo,
            hoursOfOperationLabel,
            hoursOfOperationValue,
            spaceAvailabilityLabel,
            spaceAvailabilityValue,
            heightSizeLabel,
            heightSizeValue,
            widthSizeLabel,
            widthSizeValue,
            tariffInfoLabel,
            tariffInfoValue
        )

        textViews.forEach { textView ->
            textView.applyTextColor(uiParams.mainTextColor)
        }

        // parkingData may be null, in which case amenities, hours, availability, info and tariff
        // all resolve to their hidden or empty cases.
        val parkingData = pos.parkingData

        // height and width restrictions are shown in their own rows, the other enabled options are amenities
        val amenities = parkingData?.serviceOptions?.filter { serviceOption ->
            if (serviceOption.enabled) {
                // The filter also has a side effect: matching options reveal and fill their
                // restriction rows. Keys match case-insensitively, so "MaximumHeadSpaceInMeters"
                // with value "2.1" shows "2.1 m". Without a matching enabled option the rows keep
                // their layout visibility.
                val heightKey = "maximumHeadSpaceInMeters"
                val widthKey = "widthRestrictionInMeters"
                val isHeightRestriction = (serviceOption.key).equals(heightKey, ignoreCase = true)
                val isWidthRestriction = (serviceOption.key).equals(widthKey, ignoreCase = true)

                when {
                    isHeightRestriction -> {
                        heightSizeLabel.visibility = View.VISIBLE
                        heightSizeValue.visibility = View.VISIBLE
                        heightSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                        heightSizeValue.text = serviceOption.value + " m"
                    }
                    isWidthRestriction -> {
                        widthSizeLabel.visibility = View.VISIBLE
                        widthSizeValue.visibility = View.VISIBLE
                        widthSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                        widthSizeValue.text = serviceOption.value + " m"
                    }
                }
                // An option counts as an amenity only when it is enabled and is neither
                // restriction; disabled options are dropped and never reveal a restriction row.
                !isHeightRestriction && !isWidthRestriction
            } else false
        }

        // Hidden both when there is no list at all and when the filter left nothing.
        amenitiesRecyclerView.isVisible = !amenities.isNullOrEmpty()
        amenitiesLabel.isVisible = !amenities.isNullOrEmpty()
        if (!amenities.isNullOrEmpty()) {
            amenitiesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The filtered list is copied into an ArrayList for the adapter; the layout manager is
            // only set when there is something to show.
            amenitiesRecyclerView.adapter = AmenitiesAdapter(context, ArrayList(amenities), uiParams)
        }

        // Shown only when isExtendable is exactly true; a null flag hides it.
        allowsExtension.isVisible = parkingData?.isExtendable == true

        // Hours are shown only when the string is non-null and non-empty; otherwise both label and
        // value are hidden explicitly.
        if (parkingData?.hours.isNullOrEmpty().not()) {
            hoursOfOperationLabel.isVisible = true
            hoursOfOperationValue.isVisible = true
            hoursOfOperationValue.text = parkingData?.hours
        } else {
            hoursOfOperationLabel.isVisible = false
            hoursOfOperationValue.isVisible = false
        }

        // Text is produced only for the exact, case-sensitive status "limited", as "<limited
        // label> | <remaining> <left label>", for example with remaining 12. Any other status or
        // missing data gives null.
        parkingData?.spaceAvailability?.takeIf { information ->
            information.status == "limited"
        }?.let { information ->
            "%s | %s %s".format(
                context.getTranslatedString(R.string.general_cookie_consent_limited_setting),
                information.remaining,
                context.getTranslatedString(R.string.parkings_currents_left_label)
            )
        }.run {
            // Inside run, this is the nullable string built above; null hides both views and
            // clears the text.
            spaceAvailabilityLabel.isVisible = this?.isNotEmpty() == true
            spaceAvailabilityValue.isVisible = this?.isNotEmpty() == true
            spaceAvailabilityValue.text = this
        }

        // Description and disclaimers are concatenated with no separator between them. Disclaimers
        // are joined with "\n", and then CRLF is converted before bare LF.
        val description = parkingData?.description ?: ""
        val disclaimers = parkingData?.disclaimers?.joinToString("\n")?.replace("\r\n", System.lineSeparator())?.replace("\n", System.lineSeparator()) ?: ""
        (description + disclaimers).takeIf { it.isNotEmpty() }?.let { it ->
            generalInfoLabel.isVisible = true
            // When the combined text is empty nothing is touched, so the info views keep their
            // layout visibility.
            generalInfo.isVisible = true
            generalInfo.text = it
        }

        // Tariff rows are filled last and manage their own visibility.
        fillTariffInfo(parkingData, tariffInfoLabel, tariffInfoValue, context)

        return view
    }

    /**
     * Shows the tariff label and value only when tariffInformation is non-null, then builds a
     * multi-line string whose shape depends on the tariff subtype. Currency.getInstance throws for
     * a code that is not a valid ISO 4217 code.
     */
    private fun fillTariffInfo(
        parkingData: ParkingData?,
        tariffInfoLabel: TextView,
        tariffInfoValue: TextView,
        context: AbstractActivity
    ) {
        val tariffInformation = parkingData?.tariffInformation

        tariffInfoLabel.isVisible = tariffInformation != null
        tariffInfoValue.isVisible = tariffInformation != null

        val sb = StringBuilder()

        // Inside run, this is the tariff, so the when below smart-casts it and subtype properties
        // are read unqualified.
        tariffInformation?.run {
            val currency = Currency.getInstance(tariffInformation.currency)

            // Appends "<title> <value>"; a null value is appended by StringBuilder as the text
            // "null".
            fun appendTitleAndValue(title: String, value: String?) {
                sb.append(title).append(" ").append(value)
            }

            when (this) {
                is TariffInformation.StandardTariff -> {
                    // Standard tariff gives two lines: the hourly label with the formatted base
                    // price, and the daily cap label. The daily cap goes through toString rather
                    // than the currency formatter.
                    appendTitleAndValue(
                        context.getTranslatedString(R.string.reservation_garage_info_hours_hourly_label),
                        ParkeonUtils.adaptCurrencyPositionToSymbol(basePrice, currency)
                    )
                    sb.append('\n')
                    appendTitleAndValue(
                        context.getTranslatedString(R.string.reservation_garage_info_daily_cap_label),
                        dailyCap.toString()
                    )
                }

                is TariffInformation.RushHoursTariff -> {
                    // Rush-hour tariff gives three lines: hourly rate, day rate, and a rush-hour
                    // line whose days come from the Saturday and Sunday flags.
                    appendTitleAndValue(
                        context.getTranslatedString(R.string.reservation_garage_info_hours_hourly_label),
                        ParkeonUtils.adaptCurrencyPositionToSymbol(rate, currency)
                    )
                    sb.append('\n')
                    appendTitleAndValue(
                        context.getTranslatedString(R.string.reservation_garage_info_hours_day_rate_label),
                        ParkeonUtils.adaptCurrencyPositionToSymbol(dailyRate, currency)
                    )
                    sb.append('\n')
                    val daysSet = DayOfWeek.getDays(includeSaturday, includeSunday)
                    val formattedDaysString = DayOfWeek.getFormattedString(context, daysSet)
                    // Renders "<rush label> <rate> (<days> <start> - <end>)"; a time that fails to
                    // parse prints as "null".
                    sb.append("${context.getTranslatedString(R.string.reservation_garage_info_hours_rush_hour_rate_label)} ${ParkeonUtils.adaptCurrencyPositionToSymbol(
                        rushHourRate,
                        currency
                    )} ($formattedDaysString ${rushHourStartTime.parseTime()
                        ?.getShortTime(context = context)} - ${rushHourEndTime.parseTime()
                        ?.getShortTime(context = context)})")
                }

                is TariffInformation.TimeBlockTariff -> {
                    // Time-block tariff: for each schedule, one line of days, one line "start -
                    // end", then one "price per duration" line per block. No header is written,
                    // and the text ends with a newline.
                    schedules?.onEach { timeBlock ->
                        val daysSet = DayOfWeek.valueToSet(timeBlock.daysOfWeek)
                        val formattedDaysString = DayOfWeek.getFormattedString(context, daysSet)

                        sb.append(formattedDaysString).append('\n')
                        sb.append(timeBlock.startTime.parseTime()?.getShortTime(context = context)).append(" - ")
                        sb.append(timeBlock.endTime.parseTime()?.getShortTime(context = context)).append('\n')
                        timeBlock.timeBlocks?.onEach { block ->
                            val blockPrice = ParkeonUtils.adaptCurrencyPositionToSymbol(block.price, currency)
                            // Durations are parsed first as a time in UTC (a span from 1970, as
                            // IsoUtils counts it) and then counted via IsoUtils, rendered without
                            // the extra flags; an unparsable duration prints "null".
                            val blockDuration = block.duration.parseTime(TimeZone.getTimeZone("UTC"))?.let { duration ->
                                IsoUtils.parseTimeCount(duration).getShortMode(context, false, false)
                            }

                            sb.append(blockPrice).append(" ").append(context.getTranslatedString(R.string.general_per_label)).append(" ").append(blockDuration)
                            sb.append('\n')
                        }
                    }
                }

                is TariffInformation.TimeSlotTariff -> {

                    // Time-slot tariff starts with the day-rate line, then one line per slot, as
                    // "start - end: rate per timeframe".
                    appendTitleAndValue(
                        context.getTranslatedString(R.string.reservation_garage_info_hours_day_rate_label),
                        ParkeonUtils.adaptCurrencyPositionToSymbol(dailyRate, currency)
                    )

                    sb.append('\n')

                    schedules?.onEach { timeSlot ->

                        sb.append("${timeSlot.startTime.parseTime()?.getShortTime(context = context).toString()} - ${timeSlot.endTime.parseTime()?.getShortTime(context = context)}:") // start time - end time

                        sb.append(" ")

                        sb.append(ParkeonUtils.adaptCurrencyPositionToSymbol(timeSlot.rate, currency)) // rate

                        sb.append(" ").append(context.getTranslatedString(R.string.general_per_label)).append(" ")

                        // The timeframe goes through the same UTC parse and IsoUtils count as
                        // time-block durations.
                        sb.append(timeSlot.timeFrame.parseTime(TimeZone.getTimeZone("UTC"))?.let { timeframe -> IsoUtils.parseTimeCount(timeframe).getShortMode(context, false, false) }) // timeFrame

                        sb.append('\n')
                    }
                }

                else -> {}
            }

            // Subtypes not matched above leave the builder empty, so the label is visible over an
            // empty value.
            tariffInfoValue.text = sb
        }
    }

    /**
     * Returns the inflated wrapper, not the button itself. The button gets the translated confirm
     * label and theme colors, and invokes onClickAction on each click. An end icon is added only
     * when drawableEnd is given, tinted with subViewBGColor; initPosDetails passes none.
     */
    @SuppressLint("InflateParams")
    protected open fun getOffStreetButton(
        context: AbstractActivity,
        drawableEnd: Drawable? = null,
        uiParams: UiParams,
        onClickAction: () -> Unit,
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_main_button_layout, null, false)
        val button = view.findViewById<MaterialButton>(R.id.bottom_sheet_button)
        button.text = context.getTranslatedString(R.string.parking_offstreet_pos_banner_confirm_button_label)
        button.setTextColor(uiParams.primaryButton100)
        button.setBackgroundColor(uiParams.primary100)
        // The lambda is wrapped instead of passed directly so the listener always calls the
        // current callback instance.
        button.setOnClickListener { onClickAction.invoke() }
        drawableEnd?.let { drawableEnd ->
            button.icon = drawableEnd.applyTintColorOnDrawable(uiParams.subViewBGColor)
        }

        return view
    }

    /**
     * Requires both parkingData and its images to be non-null; the double-bang throws otherwise.
     * initPosDetails only offers the photos tab when images is non-empty. One swipe indicator is
     * created per photo, and the snapped page selects its indicator.
     */
    @SuppressLint("InflateParams")
    protected open fun getPhotosView(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_photos, null, false)
        val photos = pos.parkingData!!.images!!
        val indicatorsLayout = view.findViewById<LinearLayout>(R.id.indicators_layout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.photos_recycler_view)

        val indicators = SwipeIndicatorInitializer.getIndicators(context, uiParams.inputHintTextColor, photos.size)
        // Clears whatever the layout already holds so only the generated indicators, one per
        // photo, remain.
        indicatorsLayout.removeAllViews()
        indicators.forEach {
            indicatorsLayout.addView(it)
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The snap helper is captured by the scroll listener below to find which photo the list
        // settled on.
        val snapHelper = LinearSnapHelper().apply {
            attachToRecyclerView(recyclerView)
        }

        recyclerView.run {
            this.layoutManager = layoutManager
            this.adapter = PhotosAdapter(context, photos)
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Updates only when scrolling stops, so the indicator changes once per settle;
                    // the position comes from the snapped child's adapter position.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        snapHelper.findSnapView(layoutManager)?.let { snapView ->
                            SwipeIndicatorInitializer.selectIndicator(indicators, uiParams.themeColor, uiParams.inputHintTextColor, layoutManager.getPosition(snapView))
                        }
                    }
                }
            })
        }

        // Marks the first photo as selected before any scrolling has happened.
        SwipeIndicatorInitializer.selectIndicator(indicators, uiParams.themeColor, uiParams.inputHintTextColor, 0)

        return view
    }

    /**
     * Colors the tab strip, adds one tab per title in list order, then asks FontManager for the
     * branding font for each tab. When the font arrives, the tab text is replaced with a spanned
     * copy. Returns the same TabLayout it was given.
     */
    protected fun initBottomSheetTabs(
        tabLayout: TabLayout,
        tabTitles: ArrayList<String>,
        uiParams: UiParams,
    ): TabLayout {
        tabLayout.setBackgroundColor(uiParams.subViewBGColor)
        // The separator color is drawn at alpha 50 out of 255.
        tabLayout.applyColorOnTabLayout(ColorUtils.setAlphaComponent(uiParams.separatorColor, 50),uiParams.secondaryThemeColor, uiParams.secondaryThemeColor)
        tabTitles.onEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        (0 until tabLayout.tabCount).onEach { position ->
            tabLayout.getTabAt(position)?.let { tab ->
                val fontManager = FontManager(tabLayout.context)

                fontManager.getFont(
                    uiParams.fontFamily,
                    null,
                    null,
                    object : FontsContractCompat.FontRequestCallback() {
                        // The callback may run later, after the tab listener is registered. Its
                        // spanned text still has the same toString, so title matching in
                        // onTabSelected keeps working; a null typeface just re-sets the plain
                        // text.
                        override fun onTypefaceRetrieved(typeface: Typeface?) {
                            super.onTypefaceRetrieved(typeface)

                            val builder = SpannableString(tab.text)

                            typeface?.let { builder.setSpan(WhitebrandingTypefaceSpan(uiParams.fontFamily, it), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

                            tab.text = builder
                        }
                    }
                )
            }
        }

        return tabLayout
    }

    /**
     * Decides whether the how-to-park tab is added for this point of sale.
     */
    protected abstract fun isHowToParkEnabled(pos: Pos): Boolean

    /**
     * Fills the header, builds the tabs and the initial details content, then hands the sheet and
     * its button to the parent.
     */
    @SuppressLint("InflateParams")
    override fun initPosDetails(posDetailsInitData: PosDetailsInitData) {
        val context = posDetailsInitData.context
        val pos = posDetailsInitData.pos
        val imperialUnits = pos.imperialUnits
        val uiParams = posDetailsInitData.uiParams
        val parkingData = pos.parkingData
        val images = parkingData?.images
        val parent = posDetailsInitData.parent

        // prepare view
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fill, null, false)
        val park_photo = view.findViewById<AppCompatImageView>(R.id.park_photo)
        val title = view.findViewById<TextView>(R.id.title)
        val address = view.findViewById<TextView>(R.id.address)
        val distanceLabel = view.findViewById<TextView>(R.id.distance_label)
        val distanceValue = view.findViewById<TextView>(R.id.distance_value)
        val priceLabel = view.findViewById<TextView>(R.id.price_label)
        val priceValue = view.findViewById<TextView>(R.id.price_value)
        val container = view.findViewById<FrameLayout>(R.id.container)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)

        arrayOf(title, distanceValue, priceValue).forEach {
            it.applyTextColor(uiParams.mainTextColor)
        }

        arrayOf(address, distanceLabel, priceLabel).forEach {
            it.applyTextColor(uiParams.inputHintTextColor)
        }

        // fill park photo
        images?.firstOrNull()?.let { image ->
            Glide.with(context)
                .load(image.url)
                .placeholder(NoTitleActivity.getImagePlaceholder(context, uiParams.themeColor))
                .fitCenter()
                .into(park_photo)
        } ?: park_photo.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.ic_launcher))

        // fill title
        context.getString(R.string.off_street_title).format(pos.label, "(${pos.posNumber})").apply {
            // The title formats the label with the number wrapped in parentheses, using getString
            // rather than getTranslatedString.
            title.text = this
        }

        // fill address
        context.getString(R.string.street_address_field).format(
            parkingData?.address ?: "",
            parkingData?.region ?: "",
            parkingData?.postalCode ?: ""
        ).apply {
            // Missing address, region or postal code are formatted as empty strings.
            address.text = this
        }


        // fill distance
        posDetailsInitData.currentLocation?.let { currentLocation ->
            val visible = currentLocation.distanceTo(pos.toLocation())

            // Distance is shown only when a current location is known; otherwise the let on this
            // class hides both views.
            distanceLabel.isVisible = true
            distanceValue.isVisible = true
            distanceValue.text = ParkeonUtils.getDisplayDistance(visible, imperialUnits)
        } ?: let {
            distanceLabel.visibility = View.GONE
            distanceValue.visibility = View.GONE
        }

        // fill price
        val currentTariffCurrency = parkingData?.currency
        // Price is shown only when both currency and amount exist; getFreeOrAmountLabel turns the
        // amount into the displayed text.
        val pricePerMinute = parkingData?.amount

        if (currentTariffCurrency == null || pricePerMinute == null) {
            priceLabel.isVisible = false
            priceValue.isVisible = false
        } else {
            priceLabel.isVisible = true
            priceValue.isVisible = true
            priceValue.text = currentTariffCurrency.let {
                ParkeonUtils.getFreeOrAmountLabel(
                    context,
                    pricePerMinute,
                    Currency.getInstance(it)
                )
            }
        }

        // Add tabs
        val tabLayoutTitles = arrayListOf(context.getTranslatedString(R.string.parking_historique_detail_actionsheet))

        // Tab order is details first, then how-to-park, then photos, each added only if its
        // condition holds.
        if (isHowToParkEnabled(pos)) {
            tabLayoutTitles.add(context.getTranslatedString(R.string.reservation_garage_info_bottom_sheet_how_to_park_tab_label))
        }

        if (images.isNullOrEmpty().not()) {
            tabLayoutTitles.add(context.getTranslatedString(R.string.reservation_garage_info_photos_tab_label))
        }

        initBottomSheetTabs(tabLayout, tabLayoutTitles, uiParams)

        // Each selection clears the container and builds a new view for the chosen tab, then asks
        // the parent to remeasure its height.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                container.removeAllViews()

                // Tabs are identified by their displayed text, so two tabs with identical
                // translations would always resolve to the first branch. A null tab or an
                // unmatched title adds nothing to the container.
                when (tab?.text.toString()) {
                    context.getTranslatedString(R.string.parking_historique_detail_actionsheet) -> {
                        buildDetailsView(context, pos, uiParams)
                    }

                    context.getTranslatedString(R.string.reservation_garage_info_bottom_sheet_how_to_park_tab_label)  -> {
                        getHowToParkView(context, pos, uiParams)
                    }

                    context.getTranslatedString(R.string.reservation_garage_info_photos_tab_label) -> {
                        getPhotosView(context, pos, uiParams)
                    }

                    else -> null
                }?.let { v ->
                    container.addView(v)
                }

                parent.updateHeight()
            }

            // Leaving a tab needs no work because the next selection clears the container.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting keeps the current content instead of rebuilding it.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The first tab is selected while tabs are added, before the listener exists, so its
        // details content is added here directly.
        container.addView(buildDetailsView(context, pos, uiParams))

        // Confirming passes the same pos back through continueAction.
        val bottomButton = getOffStreetButton(context, uiParams = uiParams, onClickAction = { posDetailsInitData.continueAction(pos) })

        // The parent receives the sheet content and the bottom button separately.
        parent.setContent(view, bottomButton)
    }

    /**
     * Supplies the content of the how-to-park tab; it is only requested when isHowToParkEnabled
     * returned true for this pos.
     */
    protected abstract fun getHowToParkView(context: Context, pos: Pos, uiParams: UiParams): View
}

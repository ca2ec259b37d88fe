/*
 * Shows a product's editable and informational parameters in two containers and reports changes to
 * the parent fragment through fragment results. onCreate reads the product JSON and keys from the
 * arguments and hands the product to TransitParametersViewModel. onViewCreated styles the
 * containers, wires their listeners and observes the view model's LiveData, which fill the
 * containers and post results under parametersRequestKey. Notifications are acted on only when
 * their payload names the same parent canonical name as this instance. A BINARY parameter opens an
 * image picker; the camera or gallery image is compressed by the view model, returns as
 * notification 215, and is written to the cache directory so its path can be added as an ID card.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitParametersChildFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.FileUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.delegate.OpenParameterDelegate
import group.flowbird.transit.fragment.params.ListParam
import group.flowbird.transit.viewmodel.TransitParametersViewModel
import java.io.FileOutputStream
import java.util.Locale

/**
 * Returns null unless both flags are present, so a product-update result, which carries no flags,
 * gives null rather than false. Otherwise the answer is true only when both are true; for example,
 * all_mandatory true with all_conditions false gives false. The keys match what setResultBundle
 * posts.
 */
fun Bundle.resultParametersMandatoryAndConditions(): Boolean? =
    if (containsKey("all_mandatory") && containsKey("all_conditions")) {
        getBoolean("all_mandatory") && getBoolean("all_conditions")
    } else null

class TransitParametersFragment(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment() {

    /**
     * The view model is scoped to this fragment, so it is shared by the notification handlers, the
     * listeners and the observers.
     */
    private val transitViewModel: TransitParametersViewModel by viewModels()
    private lateinit var openParameterDelegate: OpenParameterDelegate
    /**
     * As a lateinit, this must be set from the arguments in onCreate before any observer posts a
     * result.
     */
    private lateinit var parametersRequestKey: String
    /**
     * Every notification filter compares against this value; while it is null, only payloads whose
     * name is also null match.
     */
    private var parentCanonicalName: String? = null

    override fun initViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding =
        TransitParametersChildFragmentBinding.inflate(inflater, viewGroup, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The product is rebuilt from its JSON string. setProduct reads the titles and the
            // separation flag from these same arguments.
            setProduct(Product(it.getString("product")))
            // Falls back to DEFAULT_REQUEST_CODE when the caller gave no key.
            parametersRequestKey = it.getString(PARAMETERS_REQUEST_KEY, DEFAULT_REQUEST_CODE)
            parentCanonicalName = it.getString(PARENT_CANONICAL_NAME)
        }
    }

    override fun onNotification(notificationId: Int, payload: Any?) {
        super.onNotification(notificationId, payload)
        // Each branch ignores payloads of an unexpected type and payloads that name a different
        // parent. For 200, the Triple's second and third members are two strings passed to
        // parameterIsChanged. For 201, they are a fragment name and its argument Bundle.
        when (notificationId) {
            // a parameter value was changed
            200 -> {
                (payload as? Triple<*, *, *>)?.let {
                    if (it.first == parentCanonicalName) {
                        transitViewModel.parameterIsChanged(it.second as String, it.third as String)
                    }
                }
            }
            // navigate to the given fragment
            201 -> {
                (payload as? Triple<*, *, *>)?.let {
                    if (it.first == parentCanonicalName) {
                        // Navigation goes through childFragmentManager, so the target fragment is
                        // nested inside this one. With no screenManager, nothing happens.
                        screenManager?.goToFragment(childFragmentManager, it.second as String, it.third as Bundle)
                    }
                }
            }
            // open the list of parameters
            225 -> {
                (payload as? Bundle)?.let {
                    if (it.getString("canonical_name") == parentCanonicalName) {
                        // ListParam is opened with the received bundle as its arguments.
                        screenManager?.goToFragment(childFragmentManager, ListParam::class.java.canonicalName, it)
                    }
                }
            }
            // compressed image is ready
            215 -> {
                (payload as? Bundle)?.let {
                    if (it.getString("canonical_name") == parentCanonicalName) {
                        // This hides the progress dialog that handleCameraResult or
                        // handleGalleryResult showed, and it does so before the bytes are checked.
                        // Missing bytes or a detached context therefore leave the view model
                        // unchanged.
                        hideProgressDialog()
                        it.getByteArray(COMPRESSED_IMAGE)?.let { safeArray ->
                            context?.let {
                                // The view model receives the path of the cached file, not the
                                // bytes.
                                transitViewModel.addIdCard(saveBytesToCache(it, safeArray))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both launchers are registered as field initialisers, while the fragment is being
     * constructed. The Activity Result API requires registration before the fragment is started.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleCameraResult)

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleGalleryResult)

    private fun showImagePickerPopup() {
        // The popup needs a context; without one the method returns and shows nothing. The
        // positive button opens the album and the negative button the camera, and each dismisses
        // the dialog first.
        Popup(
            context ?: return,
            uiParams,
            R.string.transit_product_detail_select_image_pop_up_title,
        ).apply {
            setMessage(R.string.transit_product_detail_select_image_pop_up_description)

            setPositiveButton(R.string.transit_product_detail_select_image_album_title) { dialog, _ ->
                dialog?.dismiss()
                launchGalleryPicker()
            }
            setNegativeButton(R.string.transit_product_detail_select_image_camera_title) { dialog, _ ->
                dialog?.dismiss()
                requestCameraPermission()
            }
            displayDialog(this)
        }
    }

    private fun requestCameraPermission() {
        // With the permission already held, the camera opens at once. Otherwise the answer arrives
        // in onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST. With no activity, nothing
        // happens.
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
            } else {
                launchCamera()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // Granted only when no entry is denied. An empty grantResults, as when the request is
            // interrupted, counts as not granted.
            val isGranted = grantResults.isNotEmpty() && grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED } == null
            // A denial does nothing, and no message is shown.
            if (isGranted) launchCamera()
        } else {
            // Any other request code is handed to super.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun launchCamera() {
        // With no output URI given, the capture intent returns only a small bitmap in the "data"
        // extra, which handleCameraResult reads.
        cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }
    private fun launchGalleryPicker() {
        galleryLauncher.launch(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        )
    }
    private fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            displayProgressDialog()
            // Compression runs in the view model; its output comes back later as notification 215.
            transitViewModel.compressImage(result.data?.extras?.get("data") as Bitmap)
        }
    }

    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The gallery returns a content URI. Its whole stream is read into memory, and if
            // nothing can be read, no progress dialog is shown.
            result.data?.data?.let { uri ->
                readImageBytes(uri)?.let { bytes ->
                    displayProgressDialog()
                    transitViewModel.compressImage(bytes)
                }
            }
        }
    }

    /**
     * The file name is the current time in milliseconds plus ".jpg", in cacheDir. Two saves in the
     * same millisecond share a name, and FileOutputStream replaces the earlier content.
     */
    private fun saveBytesToCache(context: Context, bytes: ByteArray): String {
        val timeStamp = java.util.Date().time.toString()
        val imageFile = FileUtils.createFileIfNeeded(context.cacheDir, "$timeStamp.jpg")!!
        FileOutputStream(imageFile).use { it.write(bytes) }
        return imageFile.path
    }

    /**
     * The base binding is cast on every access, so this is valid only while the view binding
     * exists.
     */
    private val parametersBinding: TransitParametersChildFragmentBinding
        get() =  super.binding as TransitParametersChildFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { it ->
            applyContainerStyle(it.getSerializable("container_parameters_style") as? ContainerParametersStyle)
        }

        with(parametersBinding.containerParametersWithAction) {
            // The click lambdas set here read openParameterDelegate only when they run, which is
            // after it is assigned below.
            initContainerListener(this)
        }

        observeEditableParameters()
        observeBinaryPressed()
        observeProductUpdates()
        observeTitles()
        observeInfoParameters()
        // The delegate gets the same parent canonical name that the notification filters use.
        openParameterDelegate = OpenParameterDelegate(this, arguments?.getString(PARENT_CANONICAL_NAME))
    }

    private fun applyContainerStyle(containerParametersStyle: ContainerParametersStyle?) {
        containerParametersStyle?.let {
            parametersBinding.containerParametersWithAction.setFullStyle(it)
        }
    }

    private fun readImageBytes(uri: Uri?): ByteArray? =
        uri?.let { context?.contentResolver?.openInputStream(it)?.readBytes() }

    private fun observeBinaryPressed() {
        // Each emission opens the image picker popup.
        transitViewModel.parameterBinaryIsPressed.observe(viewLifecycleOwner) {
            showImagePickerPopup()
        }
    }

    private fun initContainerListener(containerParameterWithAction: ContainerTitleParameterView) {
        // The call chain yields null if any link is missing, and the container listener then
        // receives a null handler.
        val urlClickHandler = ApplicationParkeon.rootComponent?.
        transitUrlClickHandlerComponent()?.create(
            activity,
            viewLifecycleOwner.lifecycle
        )?.onUrlClickHandler()

        containerParameterWithAction.setContainerListener(
            clickListener = {
                if (it.first.type == TypeProductParameter.BINARY) {
                    it.first.code?.let {
                        code -> transitViewModel.parameterBinaryIsPressed(code)
                    }
                } else {
                    openParameterDelegate.openParameter(it)
                }

            },
            secondaryActionListener = { item, actions ->
                when (actions) {
                    // The zone list opens like a normal parameter. The block view passes
                    // item.second as the first argument, and the seat view passes null first and
                    // item.second second. Other actions are ignored.
                    ContainerTitleParameterView.SecondaryAction.SELECT_STADIUM_ZONE_LIST -> {
                        openParameterDelegate.openParameter(item)
                    }

                    ContainerTitleParameterView.SecondaryAction.STADIUM_CIRCULAR_BLOCK_VIEW -> {
                        transitViewModel.openPanoramicView(item.second)
                    }

                    ContainerTitleParameterView.SecondaryAction.STADIUM_CIRCULAR_SEAT_VIEW -> {
                        transitViewModel.openPanoramicView(null, item.second)
                    }
                    else -> {}
                }
            },
            toggleListener = {
                transitViewModel.parameterIsChanged(it.first, it.second)
            },
            urlClickHandler = urlClickHandler
        )
    }

    fun setProduct(product: Product) {
        // If arguments is null, both titles are null and "== true" turns the missing flag into
        // false.
        arguments.let { bundle ->
            transitViewModel.initProduct(
                product,
                bundle?.getString("editable_title"),
                bundle?.getString("info_title"),
                isSeparated = bundle?.getBoolean("separate_parameters_editable_info") == true
            )
        }
    }

    private fun observeEditableParameters() {
        transitViewModel.editableParametersLiveData.observe(viewLifecycleOwner) {
            with(parametersBinding) {
                containerParametersWithAction.setListPair(it)
            }
        }
    }

    private fun observeInfoParameters() {
        transitViewModel.infoParametersLiveData.observe(viewLifecycleOwner) {
            with(parametersBinding) {
                // The info container copies the editable container's current style on every
                // emission, so a style from the arguments applies to both containers.
                containerParametersInfo.setFullStyle(containerParametersWithAction.getCurrentStyle())
                containerParametersInfo.setListPair(
                    it
                )
            }
        }
    }

    private fun observeProductUpdates() {
        // Two kinds of result share parametersRequestKey: this product bundle, with the JSON and a
        // status, and the flag bundle below. A listener tells them apart with
        // resultParametersMandatoryAndConditions, which returns null for this one.
        transitViewModel.productIsUpdated.observe(viewLifecycleOwner) { updateBundle ->
            parentFragmentManager.setFragmentResult(
                parametersRequestKey,
                bundleOf(
                    "product" to updateBundle.product.jsonDataAsString,
                    UPDATE_STATUS to updateBundle.status
                )
            )
        }
        transitViewModel.parametersConditionsAndMandatory.observe(viewLifecycleOwner) {
            setResultBundle(
                ALL_MANDATORY_PARAM to it.allMandatory,
                ALL_CONDITIONS_PARAM to it.allConditions
            )
        }
    }

    private fun setResultBundle(vararg values: Pair<String, Boolean>) {
        // Each call posts a new bundle holding only the given boolean pairs.
        parentFragmentManager.setFragmentResult(parametersRequestKey, Bundle().apply {
            values.forEach { (key, value) -> putBoolean(key, value) }
        })
    }

    private fun observeTitles() {
        transitViewModel.editableTitleLiveData.observe(viewLifecycleOwner) {
            parametersBinding.containerParametersWithAction.setTitle(it)
        }
        transitViewModel.infoTitleLiveData.observe(viewLifecycleOwner) {
            parametersBinding.containerParametersInfo.setTitle(it)
        }
    }

    companion object {
        const val PARENT_CANONICAL_NAME = "parent_canonical_name"

        const val ALL_CONDITIONS_PARAM = "all_conditions"
        const val ALL_MANDATORY_PARAM = "all_mandatory"

        /**
         * The argument key and the default key value are the same string.
         */
        const val PARAMETERS_REQUEST_KEY = "parameters_request_code"
        private const val DEFAULT_REQUEST_CODE = "parameters_request_code"

        /**
         * onRequestPermissionsResult matches this code to pick out the camera request.
         */
        private const val CAMERA_PERMISSION_REQUEST = 25

        const val UPDATE_STATUS = "update_status"

        const val COMPRESSED_IMAGE = "compressed_image"

        fun newInstance(
            product: Product,
            parametersRequestKey: String? = null,
            canonicalName: String? = null,
            style: ContainerParametersStyle?,
            editableTitle: String? = null,
            infoTitle: String? = null,
            isSeparateEditableNonEditable: Boolean? = false,
        ): TransitParametersFragment =
            TransitParametersFragment().apply {
                // Titles are uppercased with the default locale, and null titles stay null. A null
                // isSeparateEditableNonEditable is stored as null, so setProduct's "== true" check
                // reads it as false.
                arguments = bundleOf(
                    "product" to product.jsonDataAsString,
                    PARAMETERS_REQUEST_KEY to (parametersRequestKey ?: DEFAULT_REQUEST_CODE),
                    PARENT_CANONICAL_NAME to canonicalName,
                    "container_parameters_style" to style,
                    "editable_title" to editableTitle?.uppercase(Locale.getDefault()),
                    "info_title" to infoTitle?.uppercase(Locale.getDefault()),
                    "separate_parameters_editable_info" to isSeparateEditableNonEditable
                )
            }
    }
}

package group.flowbird.mpp.initializers.pos

/**
 * an interface to handle the initialization of the POS details view
 */
interface PosDetailsInitializer {
    /**
     * method to handle the initialization of the POS details view
     *
     * @param posDetailsInitData the data needed to initialize the POS details view
     */
    fun initPosDetails(posDetailsInitData: PosDetailsInitData)
}

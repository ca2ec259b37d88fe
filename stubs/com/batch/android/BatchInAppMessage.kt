// Stand-in for the Batch SDK's BatchInAppMessage (com.batch.android), which no registry serves: the
// type of an in-app message; none is ever received.
package com.batch.android

class BatchInAppMessage private constructor()

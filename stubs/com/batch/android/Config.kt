// Stand-in for the Batch SDK's Config (com.batch.android.Config), which no registry serves: holds
// the API key.
package com.batch.android

class Config(val apiKey: String)

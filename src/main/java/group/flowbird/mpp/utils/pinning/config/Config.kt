package group.flowbird.mpp.utils.pinning.config

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * SSL/TLS configuration utilities for secure HTTP communications
 */
object Config {
    
    /**
     * Builds a certificate pinner for SSL pinning
     */
    private fun buildCertificatePinner(): CertificatePinner {
        // Pins added for the same host pattern accumulate, and OkHttp accepts a connection when
        // any of them matches a certificate in the served chain.
        val certificatePinner = CertificatePinner.Builder()
        
        // Process certificates from the Pinning configuration, skipping empty pins
        val certificates = Pinning.certificates
        for (certificate in certificates) {
            for (certValue in certificate.certs) {
                // OkHttp rejects a pin without a "sha256/" or "sha1/" prefix, so adding an empty
                // value would throw and abort the whole build.
                if (certValue.isNotEmpty()) {
                    certificatePinner.add(certificate.url, certValue)
                }
            }
        }
        
        // Hosts matching no pattern are not pinned at all.
        return certificatePinner.build()
    }
    
    /**
     * Creates an HTTP logging interceptor
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only request and response lines, with no headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }
    
    /**
     * Creates a basic OkHttp client without certificate pinning
     */
    fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
    
    /**
     * Creates a secure OkHttp client with certificate pinning
     */
    fun createSecureOkHttpClient(): OkHttpClient {
        // A new pinner is built from the current list on each call, so changes to
        // Pinning.certificates reach only clients created afterwards.
        return OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .certificatePinner(buildCertificatePinner())
            .build()
    }
}

/*
 * Wraps another SSLSocketFactory so that every SSL socket it creates is limited to the TLSv1.2
 * protocol. Each createSocket overload passes its arguments unchanged to the delegate. It then
 * runs the new socket through enableTls12 before returning it. Cipher suite queries go straight to
 * the delegate.
 */
package group.flowbird.mpp.rest

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Enables TLS v1.2 when creating SSLSockets.
 *
 * @see SSLSocketFactory
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * Cipher suites are left as they are; only the protocols are restricted.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    @Throws(IOException::class)
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return enableTls12(delegate.createSocket(socket, host, port, autoClose))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return enableTls12(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls12(delegate.createSocket(host, port, localAddress, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls12(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort))
    }

    private fun enableTls12(s: Socket): Socket {
        // Sockets that are not SSLSocket instances are returned untouched, with no protocol
        // change.
        if (s is SSLSocket) {
            val sslSocket = s
            // Setting enabledProtocols replaces the whole list, so TLSv1.2 becomes the only
            // protocol this socket may negotiate.
            sslSocket.enabledProtocols = TLS_V12_ONLY
        }
        return s
    }

    companion object {
        private val TLS_V12_ONLY = arrayOf("TLSv1.2")
    }

}

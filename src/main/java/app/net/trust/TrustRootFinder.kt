package app.net.trust

import java.security.cert.X509Certificate

/**
 * Finds the trusted CA certificate that signed a certificate.
 */
interface TrustRootFinder {
    /**
     * The CA whose subject is the certificate's issuer and whose key verifies its signature, or
     * null when no trusted CA did.
     */
    fun findTrustRoot(cert: X509Certificate): X509Certificate?
}

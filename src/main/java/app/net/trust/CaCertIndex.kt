/*
 * Groups CA certificates by subject name and finds, for a certificate, the CA whose subject equals
 * its issuer and whose public key verifies its signature; equality and hashing compare the grouped
 * sets.
 */
package app.net.trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CaCertIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val certsBySubject = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        caCerts.forEach { cert ->
            certsBySubject.getOrPut(cert.subjectX500Principal, { mutableSetOf() }).add(cert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuerCerts = certsBySubject[cert.issuerX500Principal] ?: return null
        for (ca in issuerCerts) {
            // CAs that share a subject are each tried in turn, and any exception from verify
            // counts as no match.
            val verified = try {
                cert.verify(ca.publicKey)
                true
            } catch (e: Exception) {
                false
            }
            if (verified) {
                return ca
            }
        }
        return null
    }

    override fun equals(other: Any?) = other === this || (other is CaCertIndex &&
            other.certsBySubject == certsBySubject)

    override fun hashCode() = certsBySubject.hashCode()
}

package app.net.trust;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import org.junit.Test;

public class CaCertIndexTest {
    @Test
    public void findByIssuerAndSignatureNeedsIssuerSubjectAndVerifyingKey() throws Exception {
        // certs.pem: caA "CN=Test CA" key A; caB "CN=Test CA" key B; caC "CN=Other CA" key A;
        // leaf "CN=leaf" issued by caA (openssl, EC P-256)
        X509Certificate[] c;
        try (InputStream in = getClass().getResourceAsStream("certs.pem")) {
            c = CertificateFactory.getInstance("X.509").generateCertificates(in).toArray(new X509Certificate[0]);
        }
        X509Certificate caA = c[0], caB = c[1], caC = c[2], leaf = c[3];
        assertSame(caA, new CaCertIndex(caB, caA).findByIssuerAndSignature(leaf));
        assertNull(new CaCertIndex(caB, caC).findByIssuerAndSignature(leaf));
        assertNull(new CaCertIndex().findByIssuerAndSignature(leaf));
    }
}

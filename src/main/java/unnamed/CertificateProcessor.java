/*
 * Single-method interface that maps one X509Certificate to an X509Certificate result.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
    X509Certificate process(X509Certificate certificate);
}

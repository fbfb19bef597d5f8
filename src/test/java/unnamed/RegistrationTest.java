/*
 * Checks ApiClient's enrolment and status refresh against StandInServer, with key pairs kept by
 * KeyStoreStandIn. With no company code nothing is sent, and enrolment registers the identity
 * public key. Refused status requests clear the stored licence, and a signature from a foreign key
 * is rejected. When the server is unreachable, the stored licence is kept and returned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyPairGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        KeyStoreStandIn.install();
        client = new ApiClient(RuntimeEnvironment.getApplication());
    }

    private void enroll() throws Exception {
        // A code padded with spaces must still enrol.
        client.prefs.edit().putString("COMPANY_CODE", " acme ").apply();
        EnrollmentResult result = client.enrollSecurity();
        assertTrue(result.ok);
        assertEquals("Защитената регистрация е активна.", result.message);
    }

    private boolean licenceStored() {
        // The EXPIRES_AT entry in the licence store's preferences marks a stored licence.
        return client.licenseStore.prefs.contains("EXPIRES_AT");
    }

    @Test
    public void withoutACompanyCodeNothingIsSent() throws Exception {
        // The server is stopped, so any request would fail with a connection error. Getting the
        // missing-code message instead shows the code check runs before any network call.
        StandInServer.stop();
        assertEquals("Липсва фирмен код.", client.refreshStatus().message);
        assertEquals("Липсва фирмен код.", client.enrollSecurity().message);
    }

    @Test
    public void enrolmentSendsThePublicKeyAndSetsTheFlag() throws Exception {
        enroll();
        assertTrue(client.prefs.getBoolean("SECURITY_ENROLLED", false));
        assertEquals(KeyStoreStandIn.KEYS.get(LicenseStore.IDENTITY_ALIAS).getPublic(), CompanyStandIn.DEVICES.get(client.deviceUid()));
    }

    @Test
    public void aStatusRequestBeforeEnrolmentClearsTheLicenceAndTheFlag() throws Exception {
        // The flag is set although no key was enrolled, so the server answers 428. The client maps
        // that to status "security_error" and clears both the licence and the flag.
        client.prefs.edit().putString("COMPANY_CODE", "acme").putBoolean("SECURITY_ENROLLED", true).apply();
        client.licenseStore.saveLicense("2027-01-01", 30);
        StatusResult result = client.refreshStatus();
        assertEquals("security_error", result.status);
        assertFalse(licenceStored());
        assertFalse(client.prefs.getBoolean("SECURITY_ENROLLED", true));
    }

    @Test
    public void afterEnrolmentTheLicenceIsRefusedAndCleared() throws Exception {
        // Once enrolled and correctly signed, the request gets 403, and the stored licence is
        // dropped.
        enroll();
        client.licenseStore.saveLicense("2027-01-01", 30);
        StatusResult result = client.refreshStatus();
        assertFalse(result.ok);
        assertEquals("Лицензът за това устройство е отказан.", result.message);
        assertFalse(licenceStored());
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() throws Exception {
        enroll();
        KeyPairGenerator other = KeyPairGenerator.getInstance("EC");
        other.initialize(256);
        // The key under the identity alias is swapped after enrolment, so requests are signed with
        // a key the server never received and come back 401.
        KeyStoreStandIn.KEYS.put(LicenseStore.IDENTITY_ALIAS, other.generateKeyPair());
        StatusResult result = client.refreshStatus();
        assertEquals("Невалиден подпис на заявката.", result.message);
        assertNull(result.expiresAt);
    }

    @Test
    public void withTheServerDownTheStoredLicenceStays() throws Exception {
        client.prefs.edit().putString("COMPANY_CODE", "acme").apply();
        client.licenseStore.saveLicense("2027-01-01", 30);
        // The server stops only after the licence is saved, so refreshStatus fails on the
        // connection and returns the stored expiry and day count unchanged.
        StandInServer.stop();
        StatusResult result = client.refreshStatus();
        assertEquals("Няма връзка с Orbivo Server.", result.message);
        assertEquals("2027-01-01", result.expiresAt);
        assertEquals(30, result.daysLeft);
        assertTrue(licenceStored());
    }
}

/*
 * Checks that Base64Decoder decodes padded and unpadded groups and throws Base64DecoderException
 * on a length that cannot form a byte. Checks that LicensePolicy allows access only after a
 * LICENSED response, and that setError(true) withdraws access again.
 */
package com.aldato.android.armored_lib.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicensingTest {

	@Test
	public void base64DecodesKnownVectorsAndRejectsBadText() throws Exception {
		// Eight characters are two whole groups, giving six bytes; "Zm8=" is one padded group,
		// giving two.
		assertEquals("foobar", new String(Base64Decoder.decode("Zm9vYmFy"), "US-ASCII"));
		assertEquals("fo", new String(Base64Decoder.decode("Zm8="), "US-ASCII"));
		try {
			// One character past a whole group cannot make a byte.
			Base64Decoder.decode("Zm9vY");
			// Reached only if decode returns normally; the empty catch accepts the expected
			// exception.
			throw new AssertionError("bad Base64 was decoded");
		} catch (Base64DecoderException expected) {
		}
	}

	@Test
	public void policyGrantsAccessOnlyOnALicensedAnswer() {
		// One policy and one ResponseData are reused, so each response replaces the decision left
		// by the one before it.
		LicensePolicy policy = new LicensePolicy();
		ResponseData data = new ResponseData();
		policy.processServerResponse(Policy.LicenseResponse.NOT_LICENSED, data);
		assertFalse(policy.allowAccess(0));
		policy.processServerResponse(Policy.LicenseResponse.RETRY, data);
		assertFalse(policy.allowAccess(5));
		policy.processServerResponse(Policy.LicenseResponse.LICENSED, data);
		assertTrue(policy.allowAccess(0));
		// An error reported by the checker (no service, timeout) takes access away again.
		policy.setError(true);
		assertFalse(policy.allowAccess(0));
	}
}

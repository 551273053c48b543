/*
 * Checks a signed license reply and then reports it to a policy. verifyResponse accepts only codes
 * 0 to 2, verifies a SHA1withRSA signature over the raw reply, and parses its fields. It requires
 * the code, nonce, package name and device id to match, and the user id to be present; a failed
 * signature, parse or comparison calls notifyError and returns. A reply that passes updates shared
 * ServerGame state and sends several setError and processServerResponse calls to policy. It also
 * derives a step number from the code, which selects further Policy.LicenseResponse reports.
 * Callers set its inputs through public fields, such as policy, bounds, slotUsed and the expected
 * values.
 */
package com.aldato.android.armored_lib.recursos;

import android.graphics.Rect;
import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Procesamiento de la licencia
 */
final class LicenseValidator implements Component
{
    private static String EMPTY_STRING = "";
    /**
     * Passed to policy.allowAccess. Nothing in this class assigns it.
     */
    private int retryCount;
    /**
     * Flipped during verifyResponse and handed to policy.setError. After a full pass it ends true,
     * because it takes flagN's value last.
     */
    public boolean allowed;
    /**
     * Read only when pendingReset is false. Its top times four becomes the threshold that step is
     * compared with.
     */
    public Rect bounds;
    public LicenseCheckerCallback callback;
    public String deviceId;
    /**
     * The expected nonce: a reply whose nonce differs is rejected. getVersionCode returns this
     * value.
     */
    public int flags;
    public boolean flagM;
    public boolean flagN;
    public int offsetA;
    public int offsetB;
    /**
     * Must have at least slotCount entries. Each used slot lowers endTime by its index.
     */
    public boolean[] slotUsed;
    public int slotCount;
    public LicensePolicy policy;
	/**
	 * Advanced by 632 per accepted reply while ServerGame.cycleActive is set, and compared with
	 * step at the end.
	 */
	public int versionCode;
    public String packageName;
    /**
     * One-shot: when set, the next reply keeps the default threshold of 54 and clears the flag.
     */
    public boolean pendingReset;

	public final LicenseCheckerCallback getCallback()
    {
        return callback;
    }

	/**
	 * Returns flags, the expected nonce, not the versionCode field.
	 */
	public final int getVersionCode()
    {
        return flags;
    }

	public final String getPackageName()
    {
        return packageName;
    }

	public final void verifyResponse(PublicKey KEY, int signatureOfContent, String responseString, String signatureOfResponseString)
	{
		// Codes 0, 1 and 2 go on to the signature check. Any other code is rejected before the
		// signature is looked at.
		switch(signatureOfContent)
		{
			default:
				//Response not successful
				notifyError();
				return;

			case 0:
			case 1:
			case 2:
				break;
		}

		try
		{
			// The signature covers the whole raw reply, including any ':extra' part. The bytes use
			// the platform default charset, since getBytes is called without one.
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KEY);
			signature.update(responseString.getBytes());

			if(!signature.verify(Base64Decoder.decode(signatureOfResponseString)))
			{
				notifyError();
				return;
			}
		}
		catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
		{
			// This can't happen on an Android compatible device.
			throw new RuntimeException(localNoSuchAlgorithmException);
		}
		catch (InvalidKeyException localInvalidKeyException)
		{
			// Invalid public key transmited.
			LicenseCheckerCallback.ApplicationErrorCode localApplicationErrorCode = LicenseCheckerCallback.ApplicationErrorCode.INVALID_PUBLIC_KEY;
			LicenseCheckerCallback localCallback = callback;
			int localRetryCount = retryCount;
			return;
		}
		catch (SignatureException localSignatureException)
		{
			// This can't happen on an Android compatible device.
			throw new RuntimeException(localSignatureException);
		}
		catch (Base64DecoderException localBase64DecoderException)
		{
			//Decoding signature failed
			notifyError();
			return;
		}

		ResponseData localResponseData;
		try
		{
			localResponseData = new ResponseData();

			// The splitter breaks at every ':' and only the first two pieces are read. For
			// example, 'a|b|c|d|e|f:x:y' gives the data 'a|b|c|d|e|f' and the extra 'x', and 'y'
			// is dropped.
			TextUtils.StringSplitter localObject = new TextUtils.SimpleStringSplitter(':');

			((TextUtils.StringSplitter)localObject).setString(responseString);

			Iterator<String> itemIterator = localObject.iterator();

			if (!itemIterator.hasNext())
				throw new IllegalArgumentException("Ninguna respuesta");

			//Item 0 = responseData
			String localObject1 = itemIterator.next();

			String extra = "";
			if(itemIterator.hasNext())
				extra = itemIterator.next(); //Item 1 = extra

			// TextUtils.split takes a regex, so '|' is quoted to match a literal bar. For example,
			// '0|42|pkg|dev|u1|1000' gives code 0, nonce 42 and timestamp 1000. Fields after the
			// sixth are ignored.
			String[] items = TextUtils.split(localObject1, Pattern.quote("|"));
			if (items.length < 6)
				throw new IllegalArgumentException("Mal el numero de campos");

			localResponseData.extra = extra;
			// parseInt and parseLong throw NumberFormatException, a subclass of
			// IllegalArgumentException. So a non-numeric code, nonce or timestamp lands in the
			// same catch as a short reply.
			localResponseData.responseCode = Integer.parseInt(items[0]);
			localResponseData.nonce = Integer.parseInt(items[1]);
			localResponseData.packageName = items[2];
			localResponseData.deviceId = items[3];
			localResponseData.userId = items[4];
			localResponseData.timestamp = Long.parseLong(items[5]);
		}
		catch (IllegalArgumentException localIllegalArgumentException)
		{
			//Parsing response data failed
			notifyError();
			return;
		}

		// Comprobar que la respuesta se recibió sin errores y sin modificaciones
		if (localResponseData.responseCode != signatureOfContent)
		{
			//Response codes don't match.
			notifyError();
			return;
		}

		// The code was checked against the caller's code just above. The nonce must now equal
		// flags, and the package name and device id must equal this object's fields. The parsed
		// strings are never null, so equals returns false instead of throwing when a field here is
		// null.
		if (localResponseData.nonce != flags)
		{
			//Nonce values don't match
			notifyError();
			return;
		}

		if (!localResponseData.packageName.equals(packageName))
		{
			//Package names don't match.
			notifyError();
			return;
		}

		if (!localResponseData.deviceId.equals(deviceId))
		{
			//Device identifiers don't match.
			notifyError();
			return;
		}

		// Split fields are never null, so this rejects only an empty fifth field.
		if (TextUtils.isEmpty(localResponseData.userId))
		{
			//User identifier is empty.
			notifyError();
			return;
		}

		if(ServerGame.cycleActive)
		{
			// Adds 632, and once the sum is above 300 it toggles ServerGame.accessToggle and
			// subtracts 300 a single time. From 0: 632, toggle, 332; on the next reply 964,
			// toggle, 664. Any start from -331 up therefore toggles on every reply.
			versionCode = versionCode + 632;

			if(versionCode > 300)
			{
				//Alternar
				if(ServerGame.accessToggle)
					ServerGame.accessToggle = false;
				else
					ServerGame.accessToggle = true;

				versionCode = versionCode - 300;
			}
		}

		// Finally the validator can invoke the policy.
		int threshold = 54;
		allowed = false;

		if(pendingReset)
			pendingReset = false;
		else
		{
			int left = bounds.left;
			threshold = bounds.top << 2;

			if (flagM)
			{
				threshold += offsetA;
				int previousOffsetB = offsetB;
				offsetA = 0;
				offsetB = 0;
			}
		}

		policy.setError(allowed);

		// Aplicacion de la politica mezclada con contadores de tiempo
		int shiftedOffset = offsetB << 3;
		// The code times eight: 0, 8 or 16 for the three accepted codes.
		int shiftedCode = signatureOfContent << 3;
		long timessadpo = 0L;
		long endTime = 41L;

		if(shiftedCode == 234)
			timessadpo = System.currentTimeMillis();

		// Moves ServerGame.scrollRect to y = selectionRect.top × rowHeights[rowIndex] and keeps
		// its size. rowIndex must lie inside rowHeights. Example: top 3 and row height 40 give
		// 120.
		int distanceFromTop = ServerGame.selectionRect.top * ServerGame.rowHeights[ServerGame.rowIndex];
		ServerGame.scrollRect.offsetTo(0, distanceFromTop);

		if(shiftedCode == 12)
		{
			endTime = System.currentTimeMillis();
			ServerGame.timeAccumA += endTime - timessadpo;
		}

		// 111, 119 or 127 for codes 0, 1 and 2; step below is derived from it.
		int stage = shiftedCode + 111;

		if(stage == 22)
			timessadpo = System.currentTimeMillis();

		if(stage == 456)
		{
			endTime = System.currentTimeMillis();
			ServerGame.timeAccumB += endTime - timessadpo;
		}

		// In fastMode, LICENSED goes to the policy at once and 620 is added to timeAccumB.
		if(ServerGame.fastMode)
		{
			ServerGame.timeAccumB += 620L;
			policy.setError(allowed);
			policy.processServerResponse(Policy.LicenseResponse.LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		long scaledTime = (long) (timessadpo * 4.21);
		flagN = true;

		if(stage == 432)
		{
			scaledTime = System.currentTimeMillis();
			policy.processServerResponse(Policy.LicenseResponse.LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		long reducedTime = scaledTime / 11L;

		if(stage == 243)
		{
			endTime = System.currentTimeMillis();
			ServerGame.timeAccumC += endTime - 38L;
			policy.setError(allowed);
		}

		// flagN was set true just above, so this block runs for every reply that gets this far. It
		// reports LICENSED before any step-based report below.
		if(flagN)
		{
			for(int slot = 0; slot < slotCount; slot++)
			{
				if(slotUsed[slot])
					endTime -= (long) slot;
			}
			policy.processServerResponse(Policy.LicenseResponse.LICENSED, localResponseData);
		}

		// Truncating stage × 3.14 gives 348, 373 or 398, and dividing by 11 gives step 31, 33 or
		// 36. Code 0 thus reaches the step 31 branch (LICENSED), code 1 the step 33 branch
		// (NOT_LICENSED) and code 2 the step 36 branch (LICENSED).
		int scaledStage = (int) (stage * 3.14f);
		long markTime = (scaledStage == 126 ? System.currentTimeMillis() : reducedTime) / 21L;
		long sampleTime = endTime / 31L;
		int step = scaledStage / 11;

		if(step == 532)
		{
			sampleTime = System.currentTimeMillis();
			ServerGame.timeAccumB += sampleTime - markTime;
			policy.processServerResponse(Policy.LicenseResponse.NOT_LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		// flagN is true here, so setError gets true. allowed then flips to false and back to true,
		// so the next two setError calls pass false and then true.
		policy.setError(flagN);

		if(ServerGame.fastMode)
			ServerGame.timeAccumB += sampleTime - 41L;

		// Reached for code 0.
		if(step == 31)
		{
			policy.processServerResponse(Policy.LicenseResponse.LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		allowed = !flagN;

		long spinTime = (step == 321 ? System.currentTimeMillis() : markTime) * 22L;
		policy.setError(allowed);

		if(step == spinTime)
		{
			sampleTime = System.currentTimeMillis();
			ServerGame.timeAccumC += sampleTime - spinTime;
			policy.processServerResponse(Policy.LicenseResponse.RETRY, localResponseData);
		}

		long lastTime = step == sampleTime ? System.currentTimeMillis() : spinTime;

		allowed = flagN;

		if(step == distanceFromTop)
		{
			sampleTime = System.currentTimeMillis();
			ServerGame.timeAccumA = sampleTime - lastTime + ServerGame.timeAccumA;
		}

		long scaledSample = (long) (sampleTime * 4.3);

		policy.setError(allowed);

		long adjustedTime = scaledSample - shiftedOffset;

		// Reached for code 2.
		if(step == 36)
		{
			policy.processServerResponse(Policy.LicenseResponse.LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		if(step == shiftedOffset)
			adjustedTime = System.currentTimeMillis();

		// Reached for code 1, after the LICENSED report above.
		if(step == 33)
		{
			policy.processServerResponse(Policy.LicenseResponse.NOT_LICENSED, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		// threshold comes from the bounds step above. A match only adds the elapsed time to
		// timeAccumB.
		if(step == threshold)
		{
			scaledSample = System.currentTimeMillis();
			ServerGame.timeAccumB += scaledSample - adjustedTime;
		}

		if(ServerGame.fastMode)
			scaledSample = adjustedTime + 231L;

		if(step == 618)
		{
			policy.processServerResponse(Policy.LicenseResponse.RETRY, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		long deltaTime = (step == offsetA ? System.currentTimeMillis() : adjustedTime) - scaledSample;

		if(step == deltaTime)
		{
			scaledSample = System.currentTimeMillis();
			ServerGame.timeAccumC += scaledSample - deltaTime;
		}

		if(step == scaledSample)
			deltaTime = System.currentTimeMillis();

		if(step == 40)
		{
			policy.processServerResponse(Policy.LicenseResponse.RETRY, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		if(step == 43)
		{
			policy.processServerResponse(Policy.LicenseResponse.RETRY, localResponseData);

			if (policy.allowAccess(retryCount))
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
			else
			{
				LicenseCheckerCallback localCallback = callback;
				int localRetryCount = retryCount;
			}
		}

		// A match with versionCode, as advanced in the cycleActive step, adds the time since
		// deltaTime to timeAccumC.
		if(step == versionCode)
			ServerGame.timeAccumC = System.currentTimeMillis() - deltaTime + ServerGame.timeAccumC;
	}

	private void notifyError()
	{
		LicenseCheckerCallback localCallback = callback;
		int localRetryCount = retryCount;
	}

}

/*
 * Finds the Activity behind a Context or a View and hashes strings to lowercase hex MD5.
 * getActivity unwraps the chain of base contexts, while getActivityFromView climbs the view
 * hierarchy and checks each parent's context; md5 stands apart from both.
 */
package rtl2.whitelabel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class ActivityUtils {
    /**
     * Unwraps base contexts until one is an Activity, and returns null once the chain reaches a
     * context that is not a ContextWrapper.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Only the parents' contexts are checked, never the view's own. The recursion ends with null
     * at a null view or at a parent that is not a ViewGroup.
     */
    public static Activity getActivityFromView(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) parent;
                Context parentContext = parentView.getContext();
                if (parentContext instanceof Activity) {
                    return (Activity) parentContext;
                } else {
                    return getActivityFromView(parentView);
                }
            }
        }
        return null;
    }

    /**
     * s.getBytes() uses the platform default charset, so non-ASCII input hashes in that encoding,
     * and a null s throws. The method returns null only when MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            //Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            //Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF drops the sign, so byte -1 becomes "ff". A value such as 0x0a
                // gives "a", which is padded to "0a", so 16 bytes always give 32 characters.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Static helpers that join strings, ints and objects with StringBuilder or the + operator, then
 * return the text, send it to android.util.Log or pass it to a MessageCallback. Other helpers do
 * small Android tasks: reading a binder interface from a Parcel, coloring RadioButtons from color
 * resources, scaling an offset, and running null checks before a LinkedHashMap insert. The methods
 * keep no state of their own and each works only on its arguments. Several append into a
 * StringBuilder the caller passes in, so that builder keeps the added text after the call.
 */
package app.text;

import app.sdk.client.services.binder.RemoteService;
import app.sdk.client.services.internal.shared.Assertions;
import app.sdk.client.services.internal.shared.KeyHolder;
import app.sdk.client.services.internal.shared.ValueHolder;
import app.sdk.extras.diagnostics.logging.MessageCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class LogStrings {
    /**
     * Appends the fragment's toString to the caller's builder and logs the whole builder content
     * at debug level, so any earlier text in sb is logged too.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    /**
     * Hands msg and cause to Assertions.logError, then returns a new RemoteException built with no
     * arguments.
     */
    public static RemoteException createRemoteException(String msg, Throwable cause) {
        Assertions.logError(msg, cause);
        RemoteException ex = new RemoteException();
        return ex;
    }

    /**
     * Reads a strong binder and turns it into a RemoteService proxy with Stub.asInterface. The
     * parcel is recycled before returning, so the caller must not read from it or recycle it
     * again.
     */
    public static RemoteService readBinderInterface(Parcel in) {
        IBinder binder = in.readStrongBinder();
        RemoteService service = RemoteService.Stub.asInterface(binder);
        in.recycle();
        return service;
    }

    /**
     * The first int sets the builder's initial capacity and is not part of the text, so
     * concatWithInt(16, "x", 5) returns "x5".
     */
    public static String concatWithInt(int a, String b, int c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * As in concatWithInt, a is only the capacity; the result alternates s1, i1, s2, i2, e.g.
     * ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatMixedFive(int a, String s1, int i1, String s2, int i2) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(s1);
        sb.append(i1);
        sb.append(s2);
        sb.append(i2);
        return sb.toString();
    }

    public static String concatTwo(int capacity, String a, String b) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concatThree(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Multiplies before dividing, so integer truncation happens once, e.g. (3, 100, 4, 10) gives
     * 300 / 4 + 10 = 85. A total of zero throws ArithmeticException, and a large offset * width
     * can overflow int.
     */
    public static int computeScaledOffset(int offset, int width, int total, int base) {
        return (offset * width) / total + base;
    }

    public static String concatFour(int capacity, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Appends the view's toString to sb and returns all of sb's text, including anything already
     * in it.
     */
    public static String appendViewInfo(RecyclerView view, StringBuilder sb) {
        sb.append(view);
        return sb.toString();
    }

    public static String concatStringInt(String a, int b) {
        return a + b;
    }

    public static String concatStringLong(String a, long b) {
        return a + b;
    }

    public static String concatStringUri(String a, Uri b) {
        return a + b;
    }

    public static String concatStringFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatStringsThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * String.valueOf turns a null s into "null", so lengthPlus(null, 1) returns 5 rather than
     * throwing.
     */
    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    /**
     * Puts the parser's position description ahead of the given text, so a message built here
     * starts with where parsing stood.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    /**
     * Returns the builder itself rather than a String, so callers can keep appending; capacity is
     * only a sizing hint.
     */
    public static StringBuilder newStringBuilderFour(int capacity, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    public static StringBuilder newStringBuilderOne(String a) {
        StringBuilder sb = new StringBuilder();
        return sb.append(a);
    }

    public static StringBuilder newStringBuilderMixed(String a, int b, String c) {
        StringBuilder sb = new StringBuilder();
        return sb.append(a).append(b).append(c);
    }

    public static StringBuilder newStringBuilderTwo(String a, String b) {
        StringBuilder sb = new StringBuilder();
        return sb.append(a).append(b);
    }

    public static StringBuilder newStringBuilderThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        return sb.append(a).append(b).append(c);
    }

    /**
     * Wraps one resolved color in a single-state ColorStateList, so the text shows that color in
     * every state.
     */
    public static void setTextColorFromResource(Context context, int colorRes, RadioButton target) {
        ColorStateList csl = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes));
        target.setTextColor(csl);
    }

    /**
     * The null checks look at holder and value, while the map receives key and value2; the checks
     * run before the put.
     */
    public static void addEntryPair(KeyHolder holder, String errMsg1, ValueHolder value, String errMsg2,
                                     java.util.LinkedHashMap map, KeyHolder key, ValueHolder value2) {
        Assertions.checkNotNull(holder, errMsg1);
        Assertions.checkNotNull(value, errMsg2);
        map.put(key, value2);
    }

    public static void logWarningConcat(String prefix, int value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void addEntryWithKey(String s1, String errMsg1, ValueHolder value, String errMsg2,
                                        java.util.LinkedHashMap map, String key, ValueHolder value2) {
        Assertions.checkNotNull(s1, errMsg1);
        Assertions.checkNotNull(value, errMsg2);
        map.put(key, value2);
    }

    /**
     * Tints the button drawable, not the text, and returns the button's own Context, which may
     * differ from the one passed in.
     */
    public static Context setButtonTintFromResource(Context context, int colorRes, RadioButton target) {
        ColorStateList csl = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes));
        target.setButtonTintList(csl);
        return target.getContext();
    }

    /**
     * Concatenates a and b and hands the single string to callback.onMessage; a null part becomes
     * the text "null".
     */
    public static void reportMessage(String a, String b, MessageCallback callback) {
        callback.onMessage(a + b);
    }

    public static void logDebugConcat(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void logWarnConcat(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }
}

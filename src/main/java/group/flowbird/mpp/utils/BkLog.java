/*
 * Keeps Android logging behind one static on/off switch and cuts long messages into slices before
 * passing them to android.util.Log. Each public method first calls disableIfPending and then does
 * nothing unless enabled is true. Plain and formatted calls write through writeChunked at a fixed
 * level. Throwable calls go straight to Log. Logging stays off until setEnabled(true) is called,
 * and the two static fields are shared by every caller.
 */
package group.flowbird.mpp.utils;

import android.util.Log;

import app.helpers.CodeHelpers;

public final class BkLog {

    /**
     * Read by every log method and by writeChunked; only setEnabled writes it.
     */
    private static boolean enabled = false;
    /**
     * Stays true until the first setEnabled call, whether that call comes from a caller or from
     * disableIfPending.
     */
    private static boolean pendingAutoDisable = true;

    private BkLog() {
        //Not called
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * Calls setEnabled(false) only while no setEnabled call has happened yet. That call clears
     * pendingAutoDisable, so this acts at most once and later calls stop at the check.
     */
    private static void disableIfPending() {
        if (pendingAutoDisable) {
            setEnabled(false);
        }
    }

    /**
     * Writes message in slices of at most 3896 characters, one Log call per slice, at the given
     * level. For a length of 8000, i=0, 1 and 2 give slices 0-3896, 3896-7792 and 7792-8000, and
     * i=3 stops because 11688 is not below 7999. A null message writes nothing.
     */
    private static void writeChunked(String tag, String preLineInfo, String message, int level) {
        if (enabled && message != null) {
            int length = message.length();
            for (int i = 0; (i * 3896) < length - 1; i++) {
                int max = Math.min((i + 1) * 3896, length);
                String s = message.substring((i * 3896), max);

                // Every slice goes through CodeHelpers.concatStrings with preLineInfo, not only
                // the first, so each logcat line carries it.
                if (preLineInfo != null) {
                    s = CodeHelpers.concatStrings(preLineInfo, s);
                }

                //noinspection Duplicates
                switch (level) {
                    case Log.VERBOSE:
                        Log.v(tag, s);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, s);
                        break;
                    case Log.INFO:
                        Log.i(tag, s);
                        break;
                    case Log.WARN:
                        Log.w(tag, s);
                        break;
                    case Log.ERROR:
                        Log.e(tag, s);
                        break;
                    // Levels other than the five listed, such as Log.ASSERT, fall through to here
                    // and write nothing.
                    default:
                        break;
                }
            }
        }
    }

    public static boolean isEnabled() {
        return BkLog.enabled;
    }

    /**
     * Also clears pendingAutoDisable, so a value set here is never later overridden by
     * disableIfPending.
     */
    public static void setEnabled(boolean enabled) {
        BkLog.enabled = enabled;
        BkLog.pendingAutoDisable = false;
    }

    //***********************************************************************************
    // Methods with no formatting
    //***********************************************************************************

    // -----------------------------------------------------------------------------------------
    // v
    // -----------------------------------------------------------------------------------------
    public static void v(String tag, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, message, Log.VERBOSE);
        }
    }

    /**
     * Throwable overloads skip chunking: the message and the throwable go to Log in one call. A
     * call whose third argument is a Throwable resolves to this overload rather than the Object...
     * one, so the exception is never used as a format argument.
     */
    public static void v(String tag, String message, Throwable t) {
        disableIfPending();
        if (enabled) {
            Log.v(tag, message, t);
        }
    }

    // -----------------------------------------------------------------------------------------
    // d
    // -----------------------------------------------------------------------------------------

    public static void d(String tag, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, message, Log.DEBUG);
        }
    }

    /**
     * A call with three String arguments resolves to this overload, not the varargs d2, so message
     * is never run through String.format.
     */
    public static void d2(String tag, String preLineInfo, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, preLineInfo, message, Log.DEBUG);
        }
    }

    public static void d(String tag, String message, Throwable t) {
        disableIfPending();
        if (enabled) {
            Log.d(tag, message, t);
        }
    }

    // -----------------------------------------------------------------------------------------
    // i
    // -----------------------------------------------------------------------------------------

    public static void i(String tag, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, message, Log.INFO);
        }
    }

    public static void i(String tag, String message, Throwable t) {
        disableIfPending();
        if (enabled) {
            Log.i(tag, message, t);
        }
    }

    // -----------------------------------------------------------------------------------------
    // w
    // -----------------------------------------------------------------------------------------

    public static void w(String tag, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, message, Log.WARN);
        }
    }

    public static void w2(String tag, String preLineInfo, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, preLineInfo, message, Log.WARN);
        }
    }

    public static void w(String tag, String message, Throwable t) {
        disableIfPending();
        if (enabled) {
            Log.w(tag, message, t);
        }
    }

    // -----------------------------------------------------------------------------------------
    // e
    // -----------------------------------------------------------------------------------------

    public static void e(String tag, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, message, Log.ERROR);
        }
    }

    public static void e2(String tag, String preLineInfo, String message) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, preLineInfo, message, Log.ERROR);
        }
    }

    public static void e(String tag, String message, Throwable t) {
        disableIfPending();
        if (enabled) {
            Log.e(tag, message, t);
        }
    }


    //***********************************************************************************
    // Methods with format
    //***********************************************************************************

    // -----------------------------------------------------------------------------------------
    // v
    // -----------------------------------------------------------------------------------------
    public static void v(String tag, String format, Object... args) {
        // String.format runs only after the enabled check, so disabled logging does no formatting
        // work. A call with just two Strings resolves to v(String, String) instead, so a percent
        // sign in that message is not read as a format.
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, String.format(format, args), Log.VERBOSE);
        }
    }

    // -----------------------------------------------------------------------------------------
    // d
    // -----------------------------------------------------------------------------------------
    public static void d(String tag, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, String.format(format, args), Log.DEBUG);
        }
    }

    /**
     * preLineInfo stays outside the format; only format and args are passed to String.format.
     */
    public static void d2(String tag, String preLineInfo, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, preLineInfo, String.format(format, args), Log.DEBUG);
        }
    }

    // -----------------------------------------------------------------------------------------
    // i
    // -----------------------------------------------------------------------------------------
    public static void i(String tag, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, String.format(format, args), Log.INFO);
        }
    }


    // -----------------------------------------------------------------------------------------
    // w
    // -----------------------------------------------------------------------------------------
    public static void w(String tag, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, null, String.format(format, args), Log.WARN);
        }
    }

    public static void w2(String tag, String preLineInfo, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            writeChunked(tag, preLineInfo, String.format(format, args), Log.WARN);
        }
    }

    // -----------------------------------------------------------------------------------------
    // e
    // -----------------------------------------------------------------------------------------
    public static void e(String tag, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            // A malformed format throws from String.format here, but only while logging is
            // enabled, so the same call is silent when disabled.
            writeChunked(tag, null, String.format(format, args), Log.ERROR);
        }
    }

    public static void e2(String tag, String preLineInfo, String format, Object... args) {
        disableIfPending();
        if (enabled) {
            // Like d2 with a format, preLineInfo is joined to each slice after formatting, at
            // error level.
            writeChunked(tag, preLineInfo, String.format(format, args), Log.ERROR);
        }
    }

}

/*
 * Pulls advertiser details out of ad objects from several ad networks by following named private
 * fields through Reflection, and packs them into a JSONObject keyed packagename, desc, appname,
 * platform, appicon and downloadurl. parseByNetworkFirmId and parseByAdNetworkPlatformId read a
 * numeric id, pick a network branch, reach an inner ad object and hand it to parseCsjAdInfo,
 * parseGdtAdInfo, parseKsAdInfo or parseMintegralAds. Most of these try a fixed list of field
 * layouts in order, log each miss and return the first non-null result. Each layout turns its
 * listed reflection, cast and JSON failures into null, and every result comes from buildAdInfo or
 * buildAdInfoNoUrl.
 */
package adinfo.parse.for_;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so nothing is cached between calls: every call repeats the full reflective walk
 * for the ad it is given, and calls for different ads cannot affect each other.
 */
public class AdInfoParser {

    /**
     * Walks a fixed sequence of reflective layouts and returns the first non-null result. Each
     * attempt calls getNetworkFirmId again and branches on it: 6 goes to parseMintegralAds, 8 to
     * parseGdtAdInfo, 15 to parseCsjAdInfo and 28 to parseKsAdInfo, while 29 yields a fixed
     * entry with platform sigmob and empty text fields. Any other id gives null from every
     * attempt, so the method then runs all six attempts, logs each failure line and returns null.
     */
    @Deprecated
    public static JSONObject parseByNetworkFirmId(Object ad) {
        // adInfo is set on every path through each try and its catches, and the same variable
        // carries the outcome from one attempt to the next check; any non-null value returns at
        // once.
        JSONObject adInfo;

        // In this first attempt every network branch starts from field a of the ad itself. The
        // second attempt starts from mBaseAdapter with the same inner fields, and the third also
        // reads b instead of a for gdt.
        try {
            // The id comes back boxed: a null result fails unboxing with NullPointerException and
            // a non-Integer value fails the cast with ClassCastException. Both are caught below,
            // so a bad id just ends this attempt with null.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            // Id 29 needs nothing past the id, so a sigmob ad returns from this first attempt with
            // platform sigmob and five empty strings; it reaches later attempts only if
            // getNetworkFirmId itself throws.
            if (networkFirmId == 6) {
                // parse mintegral ad
                Object mintegralAdapter = Reflection.getField(ad, "a");
                // A null adapter is treated as a layout that does not fit, not as an error: no
                // exception, no stack trace, just null for this attempt.
                if (mintegralAdapter == null) {
                    adInfo = null;
                } else {
                    // The mintegral inner object is field a of the adapter in the three inline
                    // attempts and in V5727; V5711 and V571 read no field at all for id 6.
                    Object adObject = Reflection.getField(mintegralAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // parseMintegralAds makes a single attempt over four candidate list
                        // fields, so a non-null adapter chain can still give null here and send
                        // the ad on to the next attempt.
                        adInfo = AdInfoParser.parseMintegralAds(adObject);
                    }
                }
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "a");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // The gdt inner object is field a of the adapter here and in the second
                    // attempt; the third attempt and V5727 read b, and V5711 and V571 read a
                    // again.
                    Object adObject = Reflection.getField(gdtAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // parseGdtAdInfo runs its own chain of fallbacks before it
                        // returns, so a null here means all of those failed as well.
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "a");
                // Null here ends the csj branch before field g is read; nothing is printed, since
                // only a thrown exception produces a stack trace.
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // At this step the csj branch reads field g in the first three attempts.
                    // parseToponV5727 and parseToponV5711 read f and
                    // parseToponV571 reads e, which is the main difference between those
                    // attempts for id 15.
                    Object adObject = Reflection.getField(csjAdapter, "g");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // parseCsjAdInfo tries eleven layouts of its own before it gives null, so
                        // one csj ad can write many log lines inside this single attempt.
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "a");
                // Only the outer field differs for ks across the six attempts: field a here,
                // mBaseAdapter everywhere else.
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    // Field b of the ks adapter is the inner object in every attempt of this
                    // method and of the three helpers it calls.
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // parseKsAdInfo looks for the ks details under fields c, b and mAdInfo of
                        // this object, in that order.
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Ids outside 6, 8, 15, 28 and 29 land in this else in every attempt, so such ads
                // pass through all six attempts and all six failure lines before the method
                // returns null.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // Each catch does the same two things, print the trace and clear adInfo; they differ
            // only in type, so a failure of any listed kind looks the same to the code after the
            // try.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (Exception e) {
            // This catch-all exists only in the first attempt; the second and third attempts list
            // the narrower types without it, so an unchecked exception outside that list escapes
            // them and leaves this method.
            e.printStackTrace();
            adInfo = null;
        }
        // Returning here skips every later attempt and its log line, so the first layout that
        // yields a result wins even if a later one would fill more fields.
        if (null != adInfo) {
            return adInfo;
        }
        // The failure line is logged only after the attempt has already given null, so the log
        // holds one line per failed attempt before a success.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon5771版本解析失败");
        try {
            // The id is asked for again because the first attempt's networkFirmId is scoped to its
            // own try block; each attempt is self-contained and can fail on the id alone.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            if (networkFirmId == 6) {
                // parse mintegral ad
                Object mintegralAdapter = Reflection.getField(ad, "mBaseAdapter");
                // From this attempt on, every branch starts from field mBaseAdapter of the ad
                // instead of field a.
                if (mintegralAdapter == null) {
                    adInfo = null;
                } else {
                    Object adObject = Reflection.getField(mintegralAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // Apart from the outer field, the mintegral path is the one from the first
                        // attempt.
                        adInfo = AdInfoParser.parseMintegralAds(adObject);
                    }
                }
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // Same inner field a as the first attempt; this attempt only swaps the outer
                    // field for gdt.
                    Object adObject = Reflection.getField(gdtAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // csj keeps field g of the adapter here; only V5727, V5711 and V571 read f or
                    // e.
                    Object adObject = Reflection.getField(csjAdapter, "g");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    // ks reads field b of mBaseAdapter, the same inner field as in the first
                    // attempt.
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Same unknown-id outcome as before: null, with no stack trace since nothing
                // threw.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // The catches match the first attempt without the trailing Exception catch.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }
        // A result from the second layout returns here, so for an ad that fits it the third
        // attempt and the helpers never run.
        if (null != adInfo) {
            return adInfo;
        }
        // Logged only when the second attempt also gave null.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon5764版本解析失败");
        try {
            // Third fetch of the id; a failure here again yields null for this attempt alone.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            if (networkFirmId == 6) {
                // parse mintegral ad
                Object mintegralAdapter = Reflection.getField(ad, "mBaseAdapter");
                // This attempt keeps mBaseAdapter as the outer field for all four reflective
                // branches.
                if (mintegralAdapter == null) {
                    adInfo = null;
                } else {
                    Object adObject = Reflection.getField(mintegralAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseMintegralAds(adObject);
                    }
                }
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // Field b instead of a is the only change from the second attempt, so for ids
                    // other than 8 this attempt repeats the second one read for read.
                    Object adObject = Reflection.getField(gdtAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // Same csj path as the second attempt, mBaseAdapter then g.
                    Object adObject = Reflection.getField(csjAdapter, "g");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Same unknown-id outcome: null with no trace.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // Same catches as the second attempt, with no catch-all.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }
        // When this attempt fails, parseToponV5727, V5711 and V571 run in turn. Each does a single
        // switch on the id and returns null on failure without chaining further.
        if (null != adInfo) {
            // A non-null result returns here; otherwise the helpers below take over, each with its
            // own single switch on the id.
            return adInfo;
        }
        // Logged after all three inline attempts have failed.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon5757版本解析失败");
        // V5727 matches the third attempt except for the csj branch, which reads field f instead of g.
        adInfo = parseToponV5727(ad);
        // A hit from V5727 returns before V5711 is tried. For mintegral, gdt and ks ads V5727
        // repeats the third attempt, so only csj ads read a new field in it.
        if (null != adInfo) {
            return adInfo;
        }
        // Logged after V5727 also failed.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon5727版本解析失败");
        // From V5711 on, id 6 reads no field and returns a fixed entry with platform mintegral and
        // empty text fields. An id 6 ad that reaches V5711 therefore always stops there.
        adInfo = parseToponV5711(ad);
        // For gdt ads V5711 goes back to field a of mBaseAdapter, which matches the second
        // attempt; csj reads f as in V5727.
        if (null != adInfo) {
            return adInfo;
        }
        // Logged after V5711 failed.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon5711版本解析失败");
        // V571 differs from V5711 only in the csj branch, which reads field e of mBaseAdapter.
        adInfo = parseToponV571(ad);
        // Last helper; a non-null result from it still returns here.
        if (null != adInfo) {
            return adInfo;
        }
        // Logged only when every attempt, inline and helper, has failed.
        Log.d("AdKitSDK::ADInfoGetUtils", "Topon571版本解析失败");

        // adInfo is always null here, since every non-null result was returned at an earlier
        // check.
        return adInfo;
    }

    /**
     * Single layout attempt with no fallback: reads getNetworkFirmId once, follows mBaseAdapter of
     * the ad to the inner object for ids 6, 8, 15 and 28, gives the fixed sigmob entry for 29, and
     * null for any other id or caught failure. parseByNetworkFirmId calls it fourth.
     */
    public static JSONObject parseToponV5727(Object ad) {
        // Set on every path before the single return at the end; no branch returns early.
        JSONObject adInfo;

        try {
            // Unboxing and cast failures of the id are caught below like any reflection failure.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            // The id is read afresh here, since this method gets only the ad and none of the
            // caller's earlier reads.
            if (networkFirmId == 6) {
                // parse mintegral ad
                Object mintegralAdapter = Reflection.getField(ad, "mBaseAdapter");
                // A missing mBaseAdapter gives null quietly, without a stack trace.
                if (mintegralAdapter == null) {
                    adInfo = null;
                } else {
                    Object adObject = Reflection.getField(mintegralAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // Mintegral reads the same adapter field a as the inline attempts; a null
                        // from parseMintegralAds passes straight through.
                        adInfo = AdInfoParser.parseMintegralAds(adObject);
                    }
                }
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // Field b for the gdt inner object, the same as the third attempt of
                    // parseByNetworkFirmId.
                    Object adObject = Reflection.getField(gdtAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        // parseGdtAdInfo runs its own eleven-layout chain before this result is
                        // known.
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // Field f is what separates this attempt from the third attempt of
                    // parseByNetworkFirmId, which reads g here.
                    Object adObject = Reflection.getField(csjAdapter, "f");
                    // A null field f ends the csj branch with null before parseCsjAdInfo is
                    // reached.
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    // The ks inner field b is unchanged from every other attempt.
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Unknown ids give null without printing anything.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // All listed failures end in null; there is no catch-all, so other unchecked
            // exceptions leave the method.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // The caller treats null as a cue to try the next layout.
        return adInfo;
    }

    /**
     * Single layout attempt called fifth by parseByNetworkFirmId. It differs from V5727 in two
     * branches: id 6 reads no field and produces the fixed mintegral entry, and gdt reads field a
     * of mBaseAdapter instead of b.
     */
    public static JSONObject parseToponV5711(Object ad) {
        // Assigned on every path; the method has one return at the end.
        JSONObject adInfo;

        try {
            // The id comes from the ad again; unboxing or cast failures are caught below.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            // The id 6 entry holds platform mintegral with empty packagename, desc, appname,
            // appicon and downloadurl. Building it from these constant strings does not throw, so
            // this branch gives a result whenever the id read succeeds.
            if (networkFirmId == 6) {
                // parse mintegral ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("mintegral", "", "", "", "");
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // gdt inner field a, as in the first two inline attempts of
                    // parseByNetworkFirmId.
                    Object adObject = Reflection.getField(gdtAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // csj reads field f, the same as V5727; V571 is the only method that reads e.
                    Object adObject = Reflection.getField(csjAdapter, "f");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    // ks inner field b, unchanged.
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Unknown ids give null without a stack trace.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // Same catch list as V5727; other unchecked exceptions are not caught here.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // A null sends parseByNetworkFirmId on to V571.
        return adInfo;
    }

    /**
     * Like parseToponV5711, except that the csj branch reads field e of mBaseAdapter.
     * Unhandled ids and every caught exception give null.
     */
    public static JSONObject parseToponV571(Object ad) {
        // Assigned on every path before the single return.
        JSONObject adInfo;

        try {
            // Another read of the id; a failing getNetworkFirmId makes this helper null like the
            // others.
            int networkFirmId = (Integer) Reflection.invokeMethod(ad, "getNetworkFirmId", new Object[0]);
            // Id 6 gives the same fixed mintegral entry as V5711.
            if (networkFirmId == 6) {
                // parse mintegral ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("mintegral", "", "", "", "");
            } else if (networkFirmId == 8) {
                // parse gdt ad
                Object gdtAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (gdtAdapter == null) {
                    adInfo = null;
                } else {
                    // gdt inner field a, the same as V5711.
                    Object adObject = Reflection.getField(gdtAdapter, "a");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 15) {
                // parse csj ad
                Object csjAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (csjAdapter == null) {
                    adInfo = null;
                } else {
                    // Field e is the only difference from parseToponV5711.
                    Object adObject = Reflection.getField(csjAdapter, "e");
                    // A null field e ends the csj branch without calling parseCsjAdInfo.
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                    }
                }
            } else if (networkFirmId == 28) {
                // parse ks ad
                Object ksAdapter = Reflection.getField(ad, "mBaseAdapter");
                if (ksAdapter == null) {
                    adInfo = null;
                } else {
                    // ks inner field b again.
                    Object adObject = Reflection.getField(ksAdapter, "b");
                    if (adObject == null) {
                        adInfo = null;
                    } else {
                        adInfo = AdInfoParser.parseKsAdInfo(adObject);
                    }
                }    
            } else if (networkFirmId == 29) {
                // parse sigmob ad
                adInfo = AdInfoParser.buildAdInfoNoUrl("sigmob", "", "", "", "");
            } else {
                // Unknown ids give null.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // Same catch list as the other helpers.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // Whatever this returns is the final answer of parseByNetworkFirmId once the five earlier
        // attempts have failed.
        return adInfo;
    }

    /**
     * Routes on getAdNetworkPlatformId instead of getNetworkFirmId and uses its own id set: 1 goes
     * to parseCsjAdInfo, 3 to parseGdtAdInfo and 7 to parseKsAdInfo. Other ids give null.
     * Each branch reads field a of ad, then field B against the class two levels above that
     * object's runtime class, then field b of the result. JSONException has no catch here because
     * nothing in the try block declares it.
     */
    public static JSONObject parseByAdNetworkPlatformId(Object ad) {
        // Assigned on every path; no branch returns early.
        JSONObject adInfo;

        try {
            // Unboxing or cast failure of the id is caught below as NullPointerException or
            // ClassCastException.
            int adNetworkPlatformId = (Integer) Reflection.invokeMethod(ad, "getAdNetworkPlatformId", new Object[0]);
            // This method uses its own numbering, separate from the getNetworkFirmId values, and
            // has no mintegral or sigmob branch.
            if (adNetworkPlatformId == 1) {
                // parse csj ad
                Object csjAdData = Reflection.getField(ad, "a");
                // Field a of the ad holds the object whose class chain is walked; null gives null
                // quietly.
                if (csjAdData == null) {
                    adInfo = null;
                } else {
                    Class csjAdDataClass = csjAdData.getClass();
                    if (csjAdDataClass == null) {
                        adInfo = null;
                    } else {
                        // Field B is read two classes up from the runtime class. Example: for a
                        // runtime class C extending B0 extending A0 the read is against A0; if C
                        // extends Object directly, the second getSuperclass gives null and this
                        // branch yields null.
                        Class csjAdDataClassSuperClass = csjAdDataClass.getSuperclass();
                        if (csjAdDataClassSuperClass == null) {
                            adInfo = null;
                        } else {
                            Class csjAdDataClassSuperSuperClass = csjAdDataClassSuperClass.getSuperclass();
                            if (csjAdDataClassSuperSuperClass == null) {
                                adInfo = null;
                            } else {
                                // The three-argument getField names the class to read B from, here
                                // the grandparent found above.
                                Object adapter = Reflection.getField(csjAdData, csjAdDataClassSuperSuperClass, "B");
                                if (adapter == null) {
                                    adInfo = null;
                                } else {
                                    // The value of field b is passed on without a null check.
                                    // parseCsjAdInfo tests for null in each of its attempts, so a
                                    // null here just walks its chain and ends as null.
                                    Object adObject = Reflection.getField(adapter, "b");
                                    adInfo = AdInfoParser.parseCsjAdInfo(adObject);
                                }
                            }
                        }
                    }

                }
            } else if (adNetworkPlatformId == 3) {
                // parse gdt ad
                Object gdtAdData = Reflection.getField(ad, "a");
                // Same three-step walk as the csj branch: field a, then B two classes up, then b.
                if (gdtAdData == null) {
                    adInfo = null;
                } else {
                    Class gdtAdDataClass = gdtAdData.getClass();
                    if (gdtAdDataClass == null) {
                        adInfo = null;
                    } else {
                        Class gdtAdDataClassSuperClass = gdtAdDataClass.getSuperclass();
                        if (gdtAdDataClassSuperClass == null) {
                            adInfo = null;
                        } else {
                            Class gdtAdDataClassSuperSuperClass = gdtAdDataClassSuperClass.getSuperclass();
                            if (gdtAdDataClassSuperSuperClass == null) {
                                adInfo = null;
                            } else {
                                // A null B means this layout does not fit; null is returned
                                // without a trace.
                                Object adapter = Reflection.getField(gdtAdData, gdtAdDataClassSuperSuperClass, "B");
                                if (adapter == null) {
                                    adInfo = null;
                                } else {
                                    Object adObject = Reflection.getField(adapter, "b");
                                    // A null adObject makes parseGdtAdInfo skip its first
                                    // path. Every fallback it calls also returns null for a null
                                    // argument.
                                    adInfo = AdInfoParser.parseGdtAdInfo(adObject);
                                }
                            }
                        }
                    }

                }
            } else if (adNetworkPlatformId == 7) {
                // parse ks ad
                Object ksAdData = Reflection.getField(ad, "a");
                // ks repeats the same walk; only the parser at the end differs.
                if (ksAdData == null) {
                    adInfo = null;
                } else {
                    Class ksAdDataClass = ksAdData.getClass();
                    if (ksAdDataClass == null) {
                        adInfo = null;
                    } else {
                        Class ksAdDataClassSuperClass = ksAdDataClass.getSuperclass();
                        if (ksAdDataClassSuperClass == null) {
                            adInfo = null;
                        } else {
                            Class ksAdDataClassSuperSuperClass = ksAdDataClassSuperClass.getSuperclass();
                            if (ksAdDataClassSuperSuperClass == null) {
                                adInfo = null;
                            } else {
                                Object adapter = Reflection.getField(ksAdData, ksAdDataClassSuperSuperClass, "B");
                                if (adapter == null) {
                                    adInfo = null;
                                } else {
                                    // As in the other branches, a null b is passed on;
                                    // parseKsAdInfo checks its argument for null in each of its
                                    // three layouts and ends as null.
                                    Object adObject = Reflection.getField(adapter, "b");
                                    // parseKsAdInfo returns the first of its three layouts that
                                    // gives a result.
                                    adInfo = AdInfoParser.parseKsAdInfo(adObject);
                                }
                            }
                        }
                    }

                }
            } else {
                // Ids other than 1, 3 and 7 give null without a stack trace.
                adInfo = null;
            }
        } catch (NoSuchFieldException e) {
            // Only these listed types become null; any other unchecked exception leaves the
            // method.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // One attempt only: unlike parseByNetworkFirmId there is no fallback layout after a null
        // here.
        return adInfo;
    }

    /**
     * Reads the csj details from field b of the ad object: desc from n, download url from e, JSON
     * text of app details from ap, and the icon url from field a of field d, then builds a csj
     * entry that carries the download url. parseCsjAdInfo tries it sixth.
     */
    public static JSONObject parseCsjV3806(Object ad) {
        // The start line is logged before any field is read, so it appears even for a null ad.
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3806版本开始解析");
        JSONObject adInfo;
        
        // A null ad skips the try entirely and returns null without a trace.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Field b is the root of every later read; null means this layout does not fit.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // The icon holder may be null; that only leaves the icon empty and does not
                    // fail the attempt.
                    Object iconHolder = Reflection.getField(parent_1, "d");
                    // These casts throw ClassCastException if a field holds another type. The
                    // exception is caught, the attempt returns null, and parseCsjAdInfo moves on to
                    // its next layout.
                    String desc = (String)Reflection.getField(parent_1, "n");
                    // desc and downloadUrl are not checked for null; a null is passed on to
                    // buildAdInfo, where put with a null value leaves that key out.
                    String downloadUrl = (String)Reflection.getField(parent_1, "e");

                    // The three app fields start empty, so a missing JSON string or a missing key
                    // leaves "" rather than null in the entry.
                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // Field ap holds the app details as JSON text; null skips parsing and keeps
                    // the empty defaults.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "ap");
                    if (null != appPackageDetailMsg) {
                        // Malformed JSON throws JSONException, which is caught below and fails the
                        // whole attempt, not only the app fields.
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        // Each key is read only when present: for text {"app_name":"X"} appName
                        // becomes X while packageName and companyName stay "".
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    // The icon url defaults to "" so the entry carries appicon as a string even
                    // without a holder.
                    String appIconUrl = "";
                    
                    if (null != iconHolder) {
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        // An empty or null url leaves appIconUrl as "", the same outcome as having
                        // no holder at all.
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }
                    // companyName goes only to this log line; buildAdInfo has no parameter for it.
                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + desc + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                                + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    // buildAdInfo cuts packageName, desc, appName and the icon to 200 characters
                    // but stores downloadUrl uncut.
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, desc, appName, appIconUrl, downloadUrl);
                } 
            } catch (NoSuchFieldException e) {
                // Every listed failure prints its trace and yields null, so parseCsjAdInfo moves
                // on to parseCsjV3702.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        // Null for a null ad, a null field b or any caught failure; otherwise an entry with
        // platform csj.
        return adInfo;
    }

    /**
     * Follows field c of the ad, then a, then u, then reads r and b against the parent class of
     * u's runtime class; packageName and appName come from fields a and h of r. Builds a gdt entry
     * with an empty icon and download url. parseGdtAdInfo tries it tenth.
     */
    public static JSONObject parseGdtV42511121(Object ad) {
        // Logged before the null check on ad, so a null ad still writes the start line.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42511121版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null without entering the try.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Each hop below is checked for null and ends the attempt quietly when it is.
                Object parent_1 = Reflection.getField(ad, "c");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Object mBaseParent = Reflection.getField(parent_1, "a");
                    if (null == mBaseParent) {
                        adInfo = null;
                    } else {
                        Object mBaseParent_1 = Reflection.getField(mBaseParent, "u");
                        if (null == mBaseParent_1) {
                            adInfo = null;
                        } else {
                            Class clazz = mBaseParent_1.getClass();
                            if (null == clazz) {
                                adInfo = null;
                            } else {
                                // r and b are read against the parent of u's runtime class; if
                                // that runtime class is Object, the parent is null and the attempt
                                // ends here.
                                Class superClass_child_1 = clazz.getSuperclass();
                                if (null == superClass_child_1) {
                                    adInfo = null;
                                } else {
                                    // A null r ends the attempt, while a null desc read next does
                                    // not.
                                    Object mBaseParent_2 = Reflection.getField(mBaseParent_1, superClass_child_1, "r");
                                    if (null == mBaseParent_2) {
                                        adInfo = null;
                                    } else {
                                        // Not null-checked: a null desc is passed on, and
                                        // buildAdInfoNoUrl then leaves the desc key out.
                                        String desc = (String)Reflection.getField(mBaseParent_1, superClass_child_1, "b");
                                        // packageName and appName are plain casts of fields a and
                                        // h of r; a non-String value throws ClassCastException,
                                        // caught below.
                                        String packageName = (String)Reflection.getField(mBaseParent_2, "a");
                                        String appName = (String)Reflection.getField(mBaseParent_2, "h");

                                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName);
                                        // The icon is passed as "" because this layout reads no
                                        // icon field, so appicon is stored empty rather than
                                        // absent.
                                        adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, desc, appName, "");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Any listed failure gives null; parseGdtAdInfo then tries parseGdtV42701140 last.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        // An entry with platform gdt, or null.
        return adInfo;
    }

    /**
     * Same path as parseGdtV42511121, except that the nested object is read from field q and desc
     * from field c, both against the parent class of u's runtime class.
     */
    public static JSONObject parseGdtV42701140(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42701140版本开始解析");
        JSONObject adInfo;
        
        // A null ad returns null without any field read.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root path c, then a, then u, the same as parseGdtV42511121 up to the class
                // lookup.
                Object parent_1 = Reflection.getField(ad, "c");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Object mBaseParent = Reflection.getField(parent_1, "a");
                    if (null == mBaseParent) {
                        adInfo = null;
                    } else {
                        Object mBaseParent_1 = Reflection.getField(mBaseParent, "u");
                        if (null == mBaseParent_1) {
                            adInfo = null;
                        } else {
                            Class clazz = mBaseParent_1.getClass();
                            if (null == clazz) {
                                adInfo = null;
                            } else {
                                // Both q and c are read against this parent class; a null parent
                                // ends the attempt.
                                Class superClass_child_1 = clazz.getSuperclass();
                                if (null == superClass_child_1) {
                                    adInfo = null;
                                } else {
                                    // Field q in place of r is one of the two differences from
                                    // parseGdtV42511121.
                                    Object mBaseParent_2 = Reflection.getField(mBaseParent_1, superClass_child_1, "q");
                                    if (null == mBaseParent_2) {
                                        adInfo = null;
                                    } else {
                                        // Field c in place of b is the other difference from
                                        // parseGdtV42511121.
                                        String desc = (String)Reflection.getField(mBaseParent_1, superClass_child_1, "c");
                                        // Fields a and h of q give packageName and appName, as
                                        // fields a and h of r do in parseGdtV42511121.
                                        String packageName = (String)Reflection.getField(mBaseParent_2, "a");
                                        String appName = (String)Reflection.getField(mBaseParent_2, "h");

                                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName);
                                        // Icon "" and no download url, the same output shape as
                                        // parseGdtV42511121.
                                        adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, desc, appName, "");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Last gdt layout: a null here becomes the final result of parseGdtAdInfo.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }


    /**
     * Reads field h of field a of field c of the ad, expects an array whose first element is JSON
     * text, and builds a gdt entry from its desc, txt and corporate_logo keys, overridden by
     * non-empty values from endcard_info and ext. No download url is read. parseGdtAdInfo tries it
     * ninth.
     */
    public static JSONObject parseGdtArrayVariant(Object ad) {
        // The start line names 42941164, the same number as the failure line parseGdtAdInfo writes
        // after this method.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42941164版本开始解析");
        JSONObject adInfo;
        // A null ad returns null before any reflection.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Same root hops c and a as parseGdtV42511121; field h of the second hop is what
                // this layout adds.
                Object parent_1 = Reflection.getField(ad, "c");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Object mBaseParent = Reflection.getField(parent_1, "a");
                    if (null == mBaseParent) {
                        adInfo = null;
                    } else {
                        Object h = Reflection.getField(mBaseParent, "h");
                        if (null == h) {
                            adInfo = null;
                        } else {
                            Class clazz = h.getClass();
                            // A non-array value in h ends the attempt with null, so a String or a
                            // List there counts as a layout that does not fit instead of throwing.
                            if (null == clazz || !clazz.isArray()) {
                                adInfo = null;
                            } else {
                                // An empty array gives null; only element 0 is ever read, so later
                                // elements are ignored.
                                if (Array.getLength(h) < 1) {
                                    adInfo = null;
                                } else {
                                    // Array.get works for any array type; for a primitive array it
                                    // boxes element 0, which then fails the String cast below and
                                    // ends the attempt through the ClassCastException catch.
                                    Object tmpItem =  Array.get(h, 0);

                                    // A null or empty first element gives null before any JSON
                                    // parsing.
                                    if (null == tmpItem || tmpItem.equals("")) {
                                        adInfo = null;
                                    } else {
                                        // The element must be JSON object text; malformed text
                                        // throws JSONException, caught below.
                                        JSONObject itemObj = new JSONObject((String)tmpItem);


                                        // Unlike the other gdt layouts, missing keys default to
                                        // null here rather than ""; null values are then left out
                                        // of the entry by put.
                                        String details;
                                        if (itemObj.has("desc")) {
                                            details = itemObj.getString("desc");
                                        } else {
                                            details = null;
                                        }
                                        String appName;
                                        if (itemObj.has("txt")) {
                                            appName = itemObj.getString("txt");
                                        } else {
                                            appName = null;
                                        }
                                        String appIconUrl;
                                        // packageName starts empty and is filled only from
                                        // ext.packagename; the top-level object supplies no
                                        // package name in this layout.
                                        String packageName = "";
                                        if (itemObj.has("corporate_logo")) {
                                            appIconUrl = itemObj.getString("corporate_logo");
                                        } else {
                                            appIconUrl = null;
                                        }
                                        // getJSONObject throws JSONException when endcard_info
                                        // exists but is not an object, which fails the whole
                                        // attempt.
                                        JSONObject endCardInfo = null;
                                        if (itemObj.has("endcard_info")) {
                                            endCardInfo = itemObj.getJSONObject("endcard_info");
                                        }
                                        // Only non-empty endcard_info values override, so an empty
                                        // appname there keeps the txt value.
                                        if (null != endCardInfo) {
                                            String tmpAppName;
                                            String tmpDetail;
                                            String tmpIcon;
                                            if (endCardInfo.has("appname")) {
                                                tmpAppName = endCardInfo.getString("appname");
                                            } else {
                                                tmpAppName = null;
                                            }
                                            if (endCardInfo.has("desc")) {
                                                tmpDetail = endCardInfo.getString("desc");
                                            } else {
                                                tmpDetail = null;
                                            }
                                            if (endCardInfo.has("img2")) {
                                                tmpIcon = endCardInfo.getString("img2");
                                            } else {
                                                tmpIcon = null;
                                            }

                                            // Example: txt "A" with endcard_info.appname "B" gives
                                            // appName "B"; appname "" keeps "A".
                                            if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                appName = tmpAppName;
                                            }

                                            if (null != tmpDetail && !"".equals(tmpDetail)) {
                                                details = tmpDetail;
                                            }

                                            // img2 replaces corporate_logo only when non-empty.
                                            if (null != tmpIcon && !"".equals(tmpIcon)) {
                                                appIconUrl = tmpIcon;
                                            }
                                        }

                                        JSONObject extInfo = null;
                                        // As with endcard_info, a non-object ext throws
                                        // JSONException and ends the attempt.
                                        if (itemObj.has("ext")) {
                                            extInfo = itemObj.getJSONObject("ext");
                                        }
                                        // ext is applied after endcard_info, so its non-empty
                                        // appname wins. Example: txt A, endcard_info appname B and
                                        // ext appname C give C.
                                        if (null != extInfo) {
                                            String extAppName;
                                            String extPackage;
                                            String extPkgName;
                                            if (extInfo.has("appname")) {
                                                extAppName = extInfo.getString("appname");
                                            } else {
                                                extAppName = null;
                                            }
                                            if (extInfo.has("packagename")) {
                                                extPackage = extInfo.getString("packagename");
                                            } else {
                                                extPackage = null;
                                            }
                                            if (extInfo.has("pkg_name")) {
                                                extPkgName = extInfo.getString("pkg_name");
                                            } else {
                                                extPkgName = null;
                                            }

                                            if (null != extAppName && !"".equals(extAppName)) {
                                                appName = extAppName;
                                            }

                                            // A non-empty ext packagename is the only source of
                                            // the package name here.
                                            if (null != extPackage && !"".equals(extPackage)) {
                                                packageName = extPackage;
                                            }
                                        }


                                        // No company name is read in this layout, so the log line
                                        // carries none.
                                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName);
                                        // The icon is whatever survived the overrides, possibly
                                        // null, in which case appicon is left out of the entry.
                                        adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, details, appName, appIconUrl);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Listed failures give null and parseGdtAdInfo moves on to parseGdtV42511121.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;

    }

    // Builds the ad info object; text fields are cut to 200 characters.
    public static JSONObject buildAdInfo(String platform, String packageName, String desc, String appName, String appIcon, String downloadUrl) throws JSONException {
        // Each of the four text fields is cut only when longer than 200 characters: a
        // 250-character name keeps its first 200, a 200-character one is unchanged, and null is
        // skipped without error.
        if(null != appName){
            if(appName.length()>200)
                appName = appName.substring(0,200);
        }
        if (null != packageName) {
            if(packageName.length()>200)
                packageName = packageName.substring(0,200);
        }
        if (null != desc){
            if(desc.length()>200)
                desc = desc.substring(0,200);
        }
        // The icon url is cut like the text fields, so a url over 200 characters is stored
        // truncated.
        if (null != appIcon){
            if(appIcon.length()>200)
                appIcon = appIcon.substring(0,200);
        }
        // A new object per call; no instance is shared between ads.
        JSONObject adInfo = new JSONObject();
        // In org.json, put with a null value removes the key, so null inputs produce an entry
        // without that key rather than a JSON null.
        adInfo.put("packagename",packageName);
        adInfo.put("desc", desc);
        adInfo.put("appname", appName);
        // platform is stored as given and is not cut.
        adInfo.put("platform", platform);
        adInfo.put("appicon", appIcon);
        // downloadUrl is stored uncut, and is left out when null.
        adInfo.put("downloadurl", downloadUrl);

        return adInfo;
    }

    // Same as buildAdInfo, with an empty download url.
    public static JSONObject buildAdInfoNoUrl(String platform, String packageName, String desc, String appName, String appIcon) throws JSONException {
        // Same 200-character rule as buildAdInfo, on the same four fields.
        if(null != appName){
            if(appName.length()>200)
                appName = appName.substring(0,200);
        }
        if (null != packageName) {
            if(packageName.length()>200)
                packageName = packageName.substring(0,200);
        }
        if (null != desc){
            if(desc.length()>200)
                desc = desc.substring(0,200);
        }
        if (null != appIcon){
            if(appIcon.length()>200)
                appIcon = appIcon.substring(0,200);
        }
        // The key set matches buildAdInfo, so an entry reads the same whichever builder made it.
        JSONObject adInfo = new JSONObject();
        adInfo.put("packagename",packageName);
        adInfo.put("desc", desc);
        adInfo.put("appname", appName);
        adInfo.put("platform", platform);
        adInfo.put("appicon", appIcon);
        // downloadurl is always the empty string here, never absent.
        adInfo.put("downloadurl", "");
        return adInfo;
    }

    /**
     * Single attempt for mintegral ads: follows field controller, then j, looks for a list under
     * L, F, K or ads, and reads appDesc, packageName, appName and iconUrl against the parent class
     * of the first list element. Each of the four values must be a non-null String, or the result
     * is null.
     */
    @Deprecated
    public static JSONObject parseMintegralAds(Object ad) {
        // Assigned on every path before the final check.
        JSONObject adInfo;
        Log.d("AdKitSDK::ADInfoGetUtils", "Mintagral 10.9.0版本开始解析");
        // There is no null check on ad before the try; a null ad is passed to getField, and any
        // listed exception from that is caught and yields null.
        try {
            // controller, then j, are the two hops to the object holding the ad list.
            Object parent_1 = Reflection.getField(ad, "controller");
            if (null == parent_1) {
                adInfo = null;
            } else {
                Object parent = Reflection.getField(parent_1, "j");
                if (null == parent) {
                    adInfo = null;
                } else {

                    // try the known list field names in turn
                    ArrayList adArray = (ArrayList) Reflection.getField(parent, "L");
                    // Each later name is tried only when the earlier read returned null; if a read
                    // throws instead, the catch ends the attempt before the next name is tried.
                    if (null == adArray) {
                        adArray = (ArrayList) Reflection.getField(parent, "F");
                    }
                    if (null == adArray) {
                        adArray = (ArrayList) Reflection.getField(parent, "K");
                    }

                    if (null == adArray) {
                        adArray = (ArrayList) Reflection.getField(parent, "ads");
                    }
                    
                    // A missing or empty list gives null; only the first ad in the list is used.
                    if (null == adArray || adArray.size() < 1) {
                        adInfo = null;
                    } else {
                        Object adData = adArray.get(0);
                        // A null first element makes getClass throw NullPointerException, which
                        // the catch turns into null.
                        Class adDataClass = adData.getClass();
                        if (null == adDataClass) {
                            adInfo = null;
                        } else {
                            // The four fields are read against the parent of the element's runtime
                            // class; if that runtime class is Object, this is null and the attempt
                            // ends.
                            Class adDataParent = adDataClass.getSuperclass();
                            if (null == adDataParent) {
                                adInfo = null;
                            } else {
                                Object adDesc = Reflection.getField(adData, adDataParent, "appDesc");
                                // instanceof is false for null as well, so a missing or non-String
                                // appDesc gives null without a cast failure.
                                if (null != adDesc && adDesc instanceof String) {
                                    String desc = (String)adDesc;
                                    Object adPackage = Reflection.getField(adData, adDataParent, "packageName");
                                    if (null != adPackage && adPackage instanceof String) {
                                        String packageName = (String)adPackage;
                                        Object adName = Reflection.getField(adData, adDataParent, "appName");
                                        if (null != adName && adName instanceof String) {
                                            String appName = (String)adName;
                                            // All four strings are required; a missing iconUrl
                                            // discards the three already read.
                                            Object adIcon = Reflection.getField(adData, adDataParent, "iconUrl");
                                            if (null != adIcon && adIcon instanceof String) {
                                                String appIcon = (String)adIcon;

                                                // companyname is logged empty since this layout
                                                // reads no company field.
                                                Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "mintegral" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                + " " + "companyname:");
                                                adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, appIcon);
                                            } else {
                                                adInfo = null;
                                            }
                                        } else {
                                            adInfo = null;
                                        }
                                    } else {
                                        adInfo = null;
                                    }
                                } else {
                                    adInfo = null;
                                }
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            // Every listed failure prints its trace and leaves null.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        if (null != adInfo) {
            return adInfo;
        }

        // Written only when the single attempt above gave null.
        Log.d("AdKitSDK::ADInfoGetUtils", "Mintagral 1090版本解析失败");
        return adInfo;
    }

    /**
     * Entry point for gdt ad objects. Its own first attempt reads field a against the ad's
     * grandparent class, then c, then o, and a JSONObject from field N of o's parent class. On
     * null it walks ten further layout methods in a fixed order and returns the first non-null
     * entry. Non-empty endcard_info and ext values override the top-level keys.
     */
    @Deprecated
    public static JSONObject parseGdtAdInfo(Object ad) {
        // Logged before the null check, so it appears even for a null ad.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44411311_a版本开始解析");
        JSONObject adInfo;
        try {
            // A null ad skips the first attempt, but the fallbacks below still run and each
            // returns null for it.
            if (null == ad) {
                adInfo = null;
            } else {
                Class adClass = ad.getClass();
                if (null == adClass) {
                    adInfo = null;
                } else {
                    // If the ad's runtime class is Object, its parent is null and the attempt
                    // ends.
                    Class adClassParent = adClass.getSuperclass();
                    if (null == adClassParent) {
                        adInfo = null;
                    } else {
                        // Field a is read against the class two levels above the ad's runtime
                        // class.
                        Object parent_1 = Reflection.getField(ad, adClassParent.getSuperclass(), "a");
                        if (null == parent_1) {
                            adInfo = null;
                        } else {
                            Class clazz_parent_1 = parent_1.getClass();
                            if (null == clazz_parent_1) {
                                adInfo = null;
                            } else {
                                // Field c is read against the exact runtime class of a, not a
                                // parent.
                                Object parent = Reflection.getField(parent_1, clazz_parent_1, "c");
                                if (null == parent) {
                                    adInfo = null;
                                } else {
                                    // o is read against the parent of c's runtime class, computed
                                    // inline.
                                    Object mBaseParent = Reflection.getField(parent, parent.getClass().getSuperclass(), "o");
                                    if (null == mBaseParent) {
                                        adInfo = null;
                                    } else {
                                        Class clazz = mBaseParent.getClass();
                                        if (null == clazz) {
                                            adInfo = null;
                                        } else {
                                            Class superClass = clazz.getSuperclass();
                                            if (null == superClass) {
                                                adInfo = null;
                                            } else {
                                                // The cast requires field N to hold a JSONObject; a
                                                // String there throws ClassCastException and the
                                                // attempt gives null.
                                                JSONObject parent_2_N = (JSONObject) Reflection.getField(mBaseParent, superClass, "N");
                                                if (null == parent_2_N) {
                                                    adInfo = null;
                                                } else {
                                                    // Missing top-level keys default to "", so desc,
                                                    // appname and downloadurl are present in the entry
                                                    // even when N lacks them.
                                                    String details;
                                                    if (parent_2_N.has("desc")) {
                                                        details = parent_2_N.getString("desc");
                                                    } else {
                                                        details = "";
                                                    }

                                                    String appName;
                                                    if (parent_2_N.has("txt")) {
                                                        appName = parent_2_N.getString("txt");
                                                    } else {
                                                        appName = "";
                                                    }

                                                    String companyname;
                                                    if (parent_2_N.has("corporation_name")) {
                                                        companyname = parent_2_N.getString("corporation_name");
                                                    } else {
                                                        companyname = "";
                                                    }

                                                    // The endcard key supplies the download url for this
                                                    // layout, passed uncut to buildAdInfo.
                                                    String downloadUrl;
                                                    if (parent_2_N.has("endcard")) {
                                                        downloadUrl = parent_2_N.getString("endcard");
                                                    } else {
                                                        downloadUrl = "";
                                                    }

                                                    // Only the icon defaults to null; without
                                                    // corporate_logo or a non-empty img2 the entry has
                                                    // no appicon key.
                                                    String icon = null;
                                                    if (parent_2_N.has("corporate_logo")) {
                                                        icon = parent_2_N.getString("corporate_logo");
                                                    }

                                                    JSONObject endCardInfo = null;
                                                    if (parent_2_N.has("endcard_info")) {
                                                        endCardInfo = parent_2_N.getJSONObject("endcard_info");
                                                    }

                                                    // endcard_info overrides only with non-empty values.
                                                    // Example: txt "A" with appname "B" gives "B"; with
                                                    // appname "" it stays "A".
                                                    if (endCardInfo != null) {
                                                        String tmpAppName;
                                                        if (endCardInfo.has("appname")) {
                                                            tmpAppName = endCardInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpAppDesc;
                                                        if (endCardInfo.has("desc")) {
                                                            tmpAppDesc = endCardInfo.getString("desc");
                                                        } else {
                                                            tmpAppDesc = null;
                                                        }

                                                        String tmpImg;
                                                        if (endCardInfo.has("img2")) {
                                                            tmpImg = endCardInfo.getString("img2");
                                                        } else {
                                                            tmpImg = null;
                                                        }

                                                        if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                            appName = tmpAppName;
                                                        }
                                                        if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                            details = tmpAppDesc;
                                                        }
                                                        // An empty or missing img2 falls back to the current
                                                        // icon, so corporate_logo "x" with img2 "" keeps
                                                        // "x", and img2 "y" gives "y".
                                                        if (null == tmpImg || "".equals(tmpImg)) {
                                                            tmpImg = icon;
                                                        }
                                                        icon = tmpImg;
                                                    }

                                                    // ext is applied after endcard_info, so its
                                                    // non-empty appname has the last word.
                                                    JSONObject tmpExtInfo = null;
                                                    if (parent_2_N.has("ext")) {
                                                        tmpExtInfo = parent_2_N.getJSONObject("ext");
                                                    }

                                                    String packageName;
                                                    // Without ext the package name is "", since no other
                                                    // key supplies it here.
                                                    if (tmpExtInfo != null) {
                                                        String tmpAppName;
                                                        if (tmpExtInfo.has("appname")) {
                                                            tmpAppName = tmpExtInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }
                                                        String tmpPackageName;
                                                        if (tmpExtInfo.has("packagename")) {
                                                            tmpPackageName = tmpExtInfo.getString("packagename");
                                                        } else {
                                                            tmpPackageName = null;
                                                        }
                                                        String tmpPkgName;
                                                        if (tmpExtInfo.has("pkg_name")) {
                                                            tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                        } else {
                                                            tmpPkgName = null;
                                                        }

                                                        // An empty ext appname keeps the value left by txt
                                                        // and endcard_info.
                                                        if (tmpAppName == null || "".equals(tmpAppName)) {
                                                            tmpAppName = appName;
                                                        }
                                                        appName = tmpAppName;
                                                        // A missing or empty ext packagename gives "".
                                                        if (tmpPackageName == null || "".equals(tmpPackageName)) {
                                                            packageName = "";
                                                        } else {
                                                            packageName = tmpPackageName;
                                                        }
                                                    } else {
                                                        packageName = "";
                                                    }
                                                    // companyname is only logged; buildAdInfo has no
                                                    // parameter for it.
                                                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                    + " " + "companyname:" + companyname);
                                                    adInfo = AdInfoParser.buildAdInfo("gdt", packageName, details, appName, icon, downloadUrl);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            // All listed failures turn this first attempt into null and hand over to the fallbacks
            // below.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }
        // A hit from the inline attempt returns before any fallback runs.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44411311_a版本解析失败");

        // fall back to the parsers for the other SDK layouts
        adInfo = parseGdtV44411311(ad);
        // Each check below returns the first non-null entry; a null moves on after one log line
        // naming the layout that failed.
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44411311版本解析失败");

        // parseGdtV44101280 shares the grandparent-class root but reads b, then l, then L.
        adInfo = parseGdtV44101280(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44101280版本解析失败");

        // parseGdtV43901260 reads a, then l, then I.
        adInfo = parseGdtV43901260(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43901260版本解析失败");

        // parseGdtV43801250 reads a, then k, then H.
        adInfo = parseGdtV43801250(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43801250版本解析失败");

        // From parseGdtV43511221 on, the layouts start from field a or c of the ad instead of the
        // grandparent-class read, and each stores an empty download url.
        adInfo = parseGdtV43511221(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43511221版本解析失败");

        // parseGdtV43321202 reaches its JSON through c, a and g, with E in the direct parent class
        // of g.
        adInfo = parseGdtV43321202(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43321202版本解析失败");

        // parseGdtV43321202A reaches its JSON through a, m, i and d.
        adInfo = parseGdtV43321202A(ad);
        if (null != adInfo) {
            return adInfo;
        }
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43321202_a版本解析失败");

        // parseGdtArrayVariant takes its JSON text from the first element of an array field.
        adInfo = parseGdtArrayVariant(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42941164版本解析失败");

        // parseGdtV42511121 reads plain string fields instead of a JSON object.
        adInfo = parseGdtV42511121(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42511121版本解析失败");

        // parseGdtV42701140 is the last layout, so its result is returned as is.
        adInfo = parseGdtV42701140(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "广点通42701140版本解析失败");

        // Always null when reached.
        return adInfo;
    }

    /**
     * Same shape as parseCsjV3806, except that the app details come from field ak and no
     * download url is read, so downloadurl is stored empty. desc comes from field n and the icon
     * from field a of field d.
     */
    public static JSONObject parseCsjV3611(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3611版本开始解析");
        JSONObject adInfo;

        // A null ad returns null without touching reflection.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Same root field b as every csj layout except parseCsjMaterialMeta.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // A null icon holder just leaves the icon "".
                    Object iconHolder = Reflection.getField(parent_1, "d");
                    // A non-String in field n throws ClassCastException, caught below, which fails
                    // the attempt.
                    String desc = (String)Reflection.getField(parent_1, "n");

                    // Field ak is what distinguishes this layout from parseCsjV3702, V3508 and V3806,
                    // which read al, af and ap at this step.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "ak");

                    // Defaults of "" keep the three app fields strings when ak is missing or lacks
                    // a key.
                    String appName = "";
                    String packageName = "";
                    String companyName = "";
                    if (null != appPackageDetailMsg) {
                        // Malformed JSON in ak throws JSONException and fails the attempt as a
                        // whole.
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }

                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }

                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    String appIcon = "";
                    // The holder's field a supplies the url; null or "" leaves appIcon "".
                    if (null != iconHolder) {
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIcon = "";
                        } else {
                            appIcon = iconUrl;
                        }
                    }

                    // companyName reaches only the log line.
                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "csj" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                       + " " + "companyname:" + companyName);
                    // No download url is read, so downloadurl is stored as "".
                    adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, appIcon);

                }
            } catch (NoSuchFieldException e) {
                // Listed failures give null and parseCsjAdInfo tries parseCsjV3508 next.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;

    }

    /**
     * Same shape as parseCsjV3611, with the app details read from field al. No download url is
     * read, so downloadurl is stored empty.
     */
    public static JSONObject parseCsjV3702(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3702版本开始解析");
        JSONObject adInfo;

        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field b, checked for null before any other read.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // Icon holder in field d, as in parseCsjV3611.
                    Object iconHolder = Reflection.getField(parent_1, "d");
                    String desc = (String)Reflection.getField(parent_1, "n");

                    // Field al is the only difference from parseCsjV3611.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "al");

                    String appName = "";
                    String packageName = "";
                    String companyName = "";
                    // Only a non-null al is parsed; for {"package_name":"p"} packageName becomes p
                    // and appName stays "".
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }

                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }

                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    // An empty or missing icon url stays "".
                    String appIcon = "";
                    if (null != iconHolder) {
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIcon = "";
                        } else {
                            appIcon = iconUrl;
                        }
                    }

                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "csj" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                            + " " + "companyname:" + companyName);
                    // Stored without a download url.
                    adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, appIcon);

                }
            } catch (NoSuchFieldException e) {
                // Any listed failure gives null; parseCsjAdInfo then tries parseCsjV3611.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;

    }

    /**
     * Same shape as parseCsjV3611, with the app details read from field af. No download url is
     * read.
     */
    public static JSONObject parseCsjV3508(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3508版本开始解析");
        JSONObject adInfo;

        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field b.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Object iconHolder = Reflection.getField(parent_1, "d");
                    String desc = (String)Reflection.getField(parent_1, "n");

                    // Field af is the only difference from parseCsjV3611.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "af");

                    String appName = "";
                    String packageName = "";
                    String companyName = "";
                    // Only a non-null af is parsed; malformed text fails the attempt.
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }

                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }

                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    // Icon from field a of field d, "" when absent.
                    String appIcon = "";
                    if (null != iconHolder) {
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIcon = "";
                        } else {
                            appIcon = iconUrl;
                        }
                    }

                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "csj" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                            + " " + "companyname:" + companyName);
                    // Stored without a download url.
                    adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, appIcon);

                }
            } catch (NoSuchFieldException e) {
                // A null from here sends parseCsjAdInfo on to parseCsjV3300.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;

    }

    /**
     * Same shape as parseCsjV3611, but the icon holder is field c, desc is field l and the app
     * details are field ah of field b. No download url is read.
     */
    public static JSONObject parseCsjV3300(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3300版本开始解析");
        JSONObject adInfo;

        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field b as in the other csj layouts.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // The icon holder is field c here, where the other csj layouts use d.
                    Object iconHolder = Reflection.getField(parent_1, "c");
                    // desc is field l here, where parseCsjV3611 and its siblings read n.
                    String desc = (String)Reflection.getField(parent_1, "l");

                    // App details are JSON text in field ah; null keeps the "" defaults.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "ah");

                    String appName = "";
                    String packageName = "";
                    String companyName = "";
                    // Keys missing from the JSON leave "" for that field.
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }

                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }

                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    String appIcon = "";
                    if (null != iconHolder) {
                        // The url is field a of the holder, as in the other csj layouts.
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIcon = "";
                        } else {
                            appIcon = iconUrl;
                        }
                    }

                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "csj" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                            + " " + "companyname:" + companyName);
                    // Stored without a download url.
                    adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, appIcon);

                }
            } catch (NoSuchFieldException e) {
                // A null here leaves parseCsjV3251 as the last csj layout.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;

    }

    /**
     * Follows field c of the ad, then a, then g, and reads a JSONObject from field E of the parent
     * of g's runtime class; builds a gdt entry from desc, txt and corporate_logo with endcard_info
     * and ext overrides. Unlike the first five layouts parseGdtAdInfo tries, it reads no endcard
     * key and stores an empty download url.
     */
    public static JSONObject parseGdtV43321202(Object ad) {
        // The start line is logged before the null check.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43321202版本开始解析");
        JSONObject adInfo;
        // A null ad returns null at once.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // c, then a, then g; each hop ends the attempt quietly when null.
                Object parent_1 = Reflection.getField(ad, "c");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Object mBaseParent = Reflection.getField(parent_1, "a");
                    if (mBaseParent == null) {
                        adInfo = null;
                    } else {
                        Object mBaseParent1 = Reflection.getField(mBaseParent,"g");
                        if (mBaseParent1 == null) {
                            adInfo = null;
                        } else {
                            Class clazz = mBaseParent1.getClass();
                            if (null == clazz) {
                                adInfo = null;
                            } else {
                                // E sits in the direct parent of g's runtime class in this layout.
                                Class parent2_clazz = clazz.getSuperclass();
                                if (parent2_clazz == null) {
                                    adInfo = null;
                                } else {
                                    // A non-JSONObject value in E throws ClassCastException,
                                    // caught below.
                                    JSONObject mBaseParent2 = (JSONObject) Reflection.getField(mBaseParent1, parent2_clazz,"E");
                                    if (mBaseParent2 == null) {
                                        adInfo = null;
                                    } else {
                                        // Top-level keys default to "", except the icon, which
                                        // stays null when corporate_logo is missing.
                                        String details = "";
                                        if (mBaseParent2.has("desc")) {
                                            details = mBaseParent2.getString("desc");
                                        }
                                        String appName = "";
                                        if (mBaseParent2.has("txt")) {
                                            appName = mBaseParent2.getString("txt");
                                        }
                                        String companyname = "";
                                        if (mBaseParent2.has("corporation_name")) {
                                            companyname = mBaseParent2.getString("corporation_name");
                                        }
                                        // packageName comes only from ext.packagename and stays ""
                                        // if that is absent or empty.
                                        String packageName = "";
                                        String icon = null;
                                        if (mBaseParent2.has("corporate_logo")) {
                                            icon = mBaseParent2.getString("corporate_logo");
                                        }

                                        JSONObject endCardInfo = null;
                                        if (mBaseParent2.has("endcard_info")) {
                                            endCardInfo = mBaseParent2.getJSONObject("endcard_info");
                                        }

                                        // Non-empty endcard_info values replace the top-level
                                        // ones: appname for txt, desc for desc, img2 for
                                        // corporate_logo.
                                        if (endCardInfo != null) {
                                            String tmpAppName = null;
                                            if (endCardInfo.has("appname")) {
                                                tmpAppName = endCardInfo.getString("appname");
                                            }
                                            String tmpAppDesc = null;
                                            if (endCardInfo.has("desc")) {
                                                tmpAppDesc = endCardInfo.getString("desc");
                                            }
                                            String tmpImg = null;
                                            if (endCardInfo.has("img2")) {
                                                tmpImg = endCardInfo.getString("img2");
                                            }
                                            if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                appName = tmpAppName;
                                            }
                                            if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                details = tmpAppDesc;
                                            }
                                            // Example: corporate_logo "x" with img2 "y" gives "y";
                                            // img2 "" keeps "x".
                                            if (null != tmpImg && !"".equals(tmpImg)) {
                                                icon = tmpImg;
                                            }
                                        }
                                        JSONObject tmpExtInfo = null;
                                        if (mBaseParent2.has("ext")) {
                                            tmpExtInfo = mBaseParent2.getJSONObject("ext");
                                        }
                                        // ext runs last, so its non-empty appname overrides both
                                        // txt and endcard_info.appname.
                                        if (tmpExtInfo != null) {
                                            String tmpAppName = null;
                                            if (tmpExtInfo.has("appname")) {
                                                tmpAppName = tmpExtInfo.getString("appname");
                                            }
                                            String tmpPackageName = null;
                                            if (tmpExtInfo.has("packagename")) {
                                                tmpPackageName = tmpExtInfo.getString("packagename");
                                            }
                                            String tmpPkgName = null;
                                            if (tmpExtInfo.has("pkg_name")) {
                                                tmpPkgName = tmpExtInfo.getString("pkg_name");
                                            }
                                            if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                appName = tmpAppName;
                                            }
                                            // A non-empty packagename is the only way the entry
                                            // gets a package name here.
                                            if (null != tmpPackageName && !"".equals(tmpPackageName)) {
                                                packageName = tmpPackageName;
                                            }
                                        }
                                        // companyname is only logged.
                                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                + " " + "companyname:" + companyname);
                                        // Built without a download url; the icon may be null and
                                        // is then left out.
                                        adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, details, appName, icon);
                                    }

                                }

                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Listed failures give null; parseGdtAdInfo tries parseGdtV43321202A next.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Reads field a of ad, then field m against the parent class of a's runtime class, then g. It
     * then reads a JSONObject from field E against the class two levels above g's runtime class.
     * Override rules match parseGdtV43321202.
     */
    public static JSONObject parseGdtV43511221(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43511221版本开始解析");
        JSONObject adInfo;
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // The root is field a here, not c as in parseGdtV43321202.
                Object parent_1 = Reflection.getField(ad, "a");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    Class clazz_parent_1 = parent_1.getClass();
                    if (null == clazz_parent_1) {
                        adInfo = null;
                    } else {
                        // m is read against the parent of a's runtime class.
                        Object mBaseParent = Reflection.getField(parent_1, clazz_parent_1.getSuperclass(), "m");
                        if (mBaseParent == null) {
                            adInfo = null;
                        } else {
                            // g is read with the two-argument getField, as in parseGdtV43321202.
                            Object mBaseParent1 = Reflection.getField(mBaseParent, "g");
                            if (mBaseParent1 == null) {
                                adInfo = null;
                            } else {
                                Class clazz = mBaseParent1.getClass();
                                if (null == clazz) {
                                    adInfo = null;
                                } else {
                                    Class parent2_clazz = clazz.getSuperclass();
                                    if (parent2_clazz == null) {
                                        adInfo = null;
                                    } else {
                                        // E sits one class higher here than in parseGdtV43321202,
                                        // which reads it against the direct parent.
                                        Class parent3_clazz = parent2_clazz.getSuperclass();
                                        if (parent3_clazz == null) {
                                            adInfo = null;
                                        } else {
                                            // A non-JSONObject in E fails the cast with
                                            // ClassCastException, caught below.
                                            JSONObject mBaseParent2 = (JSONObject) Reflection.getField(mBaseParent1, parent3_clazz, "E");
                                            if (mBaseParent2 == null) {
                                                adInfo = null;
                                            } else {
                                                // Defaults from here on match parseGdtV43321202: ""
                                                // for text keys and null for the icon.
                                                String details = "";
                                                if (mBaseParent2.has("desc")) {
                                                    details = mBaseParent2.getString("desc");
                                                }
                                                String appName = "";
                                                if (mBaseParent2.has("txt")) {
                                                    appName = mBaseParent2.getString("txt");
                                                }
                                                String companyname = "";
                                                if (mBaseParent2.has("corporation_name")) {
                                                    companyname = mBaseParent2.getString("corporation_name");
                                                }
                                                String packageName = "";
                                                String icon = null;
                                                if (mBaseParent2.has("corporate_logo")) {
                                                    icon = mBaseParent2.getString("corporate_logo");
                                                }

                                                JSONObject endCardInfo = null;
                                                if (mBaseParent2.has("endcard_info")) {
                                                    endCardInfo = mBaseParent2.getJSONObject("endcard_info");
                                                }

                                                // endcard_info values replace the top-level ones
                                                // only when non-empty.
                                                if (endCardInfo != null) {
                                                    String tmpAppName = null;
                                                    if (endCardInfo.has("appname")) {
                                                        tmpAppName = endCardInfo.getString("appname");
                                                    }
                                                    String tmpAppDesc = null;
                                                    if (endCardInfo.has("desc")) {
                                                        tmpAppDesc = endCardInfo.getString("desc");
                                                    }
                                                    String tmpImg = null;
                                                    if (endCardInfo.has("img2")) {
                                                        tmpImg = endCardInfo.getString("img2");
                                                    }
                                                    if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                        appName = tmpAppName;
                                                    }
                                                    if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                        details = tmpAppDesc;
                                                    }
                                                    if (null != tmpImg && !"".equals(tmpImg)) {
                                                        icon = tmpImg;
                                                    }
                                                }
                                                JSONObject tmpExtInfo = null;
                                                if (mBaseParent2.has("ext")) {
                                                    tmpExtInfo = mBaseParent2.getJSONObject("ext");
                                                }
                                                // ext is applied last and supplies the only package
                                                // name.
                                                if (tmpExtInfo != null) {
                                                    String tmpAppName = null;
                                                    if (tmpExtInfo.has("appname")) {
                                                        tmpAppName = tmpExtInfo.getString("appname");
                                                    }
                                                    String tmpPackageName = null;
                                                    if (tmpExtInfo.has("packagename")) {
                                                        tmpPackageName = tmpExtInfo.getString("packagename");
                                                    }
                                                    String tmpPkgName = null;
                                                    if (tmpExtInfo.has("pkg_name")) {
                                                        tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                    }
                                                    if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                        appName = tmpAppName;
                                                    }
                                                    if (null != tmpPackageName && !"".equals(tmpPackageName)) {
                                                        packageName = tmpPackageName;
                                                    }
                                                }
                                                Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                        + " " + "companyname:" + companyname);
                                                // Stored without a download url.
                                                adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, details, appName, icon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A null here hands over to parseGdtV43321202.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Follows field a of ad, then m, then i, then d. It then reads a JSONObject from field E
     * against the class two levels above d's runtime class. Override rules match parseGdtV43321202.
     */
    public static JSONObject parseGdtV43321202A(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43321202_a版本开始解析");
        JSONObject adInfo;
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field a, as in parseGdtV43511221.
                Object parent_1 = Reflection.getField(ad, "a");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // Unlike parseGdtV43511221, field m is read against the runtime class of field
                    // a, not its parent.
                    Object parent_2 = Reflection.getField(parent_1, "m");
                    if (parent_2 == null) {
                        adInfo = null;
                    } else {
                        // i then d replace the single g hop used by the other E layouts.
                        Object mBaseParent = Reflection.getField(parent_2, "i");
                        if (mBaseParent == null) {
                            adInfo = null;
                        } else {
                            Object mBaseParent1 = Reflection.getField(mBaseParent, "d");
                            if (mBaseParent1 == null) {
                                adInfo = null;
                            } else {
                                Class clazz = mBaseParent1.getClass();
                                if (null == clazz) {
                                    adInfo = null;
                                } else {
                                    Class parent2_clazz = clazz.getSuperclass();
                                    if (parent2_clazz == null) {
                                        adInfo = null;
                                    } else {
                                        // E is read two classes up from d's runtime class; a
                                        // runtime class directly under Object gives null here and
                                        // ends the attempt.
                                        Class parent3_clazz = parent2_clazz.getSuperclass();
                                        if (parent3_clazz == null) {
                                            adInfo = null;
                                        } else {
                                            // A non-JSONObject in E fails the cast and the
                                            // attempt.
                                            JSONObject mBaseParent2 = (JSONObject) Reflection.getField(mBaseParent1, parent3_clazz, "E");
                                            if (mBaseParent2 == null) {
                                                adInfo = null;
                                            } else {
                                                // Defaults, overrides and output shape match
                                                // parseGdtV43321202.
                                                String details = "";
                                                if (mBaseParent2.has("desc")) {
                                                    details = mBaseParent2.getString("desc");
                                                }
                                                String appName = "";
                                                if (mBaseParent2.has("txt")) {
                                                    appName = mBaseParent2.getString("txt");
                                                }
                                                String companyname = "";
                                                if (mBaseParent2.has("corporation_name")) {
                                                    companyname = mBaseParent2.getString("corporation_name");
                                                }
                                                String packageName = "";
                                                String icon = null;
                                                if (mBaseParent2.has("corporate_logo")) {
                                                    icon = mBaseParent2.getString("corporate_logo");
                                                }

                                                JSONObject endCardInfo = null;
                                                if (mBaseParent2.has("endcard_info")) {
                                                    endCardInfo = mBaseParent2.getJSONObject("endcard_info");
                                                }

                                                // endcard_info overrides only with non-empty values.
                                                if (endCardInfo != null) {
                                                    String tmpAppName = null;
                                                    if (endCardInfo.has("appname")) {
                                                        tmpAppName = endCardInfo.getString("appname");
                                                    }
                                                    String tmpAppDesc = null;
                                                    if (endCardInfo.has("desc")) {
                                                        tmpAppDesc = endCardInfo.getString("desc");
                                                    }
                                                    String tmpImg = null;
                                                    if (endCardInfo.has("img2")) {
                                                        tmpImg = endCardInfo.getString("img2");
                                                    }
                                                    if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                        appName = tmpAppName;
                                                    }
                                                    if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                        details = tmpAppDesc;
                                                    }
                                                    if (null != tmpImg && !"".equals(tmpImg)) {
                                                        icon = tmpImg;
                                                    }
                                                }
                                                JSONObject tmpExtInfo = null;
                                                if (mBaseParent2.has("ext")) {
                                                    tmpExtInfo = mBaseParent2.getJSONObject("ext");
                                                }
                                                // ext is applied last; its packagename is the only
                                                // package source.
                                                if (tmpExtInfo != null) {
                                                    String tmpAppName = null;
                                                    if (tmpExtInfo.has("appname")) {
                                                        tmpAppName = tmpExtInfo.getString("appname");
                                                    }
                                                    String tmpPackageName = null;
                                                    if (tmpExtInfo.has("packagename")) {
                                                        tmpPackageName = tmpExtInfo.getString("packagename");
                                                    }
                                                    String tmpPkgName = null;
                                                    if (tmpExtInfo.has("pkg_name")) {
                                                        tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                    }
                                                    if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                        appName = tmpAppName;
                                                    }
                                                    if (null != tmpPackageName && !"".equals(tmpPackageName)) {
                                                        packageName = tmpPackageName;
                                                    }
                                                }
                                                Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                        + " " + "companyname:" + companyname);
                                                // No download url is stored.
                                                adInfo = AdInfoParser.buildAdInfoNoUrl("gdt", packageName, details, appName, icon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A null here hands over to parseGdtArrayVariant.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Tries the known ks field layouts in turn; returns null when none matches.
     */
    @Deprecated
    public static JSONObject parseKsAdInfo(Object ad) {
        // Assigned in each of the three attempts; each attempt overwrites the previous null.
        JSONObject adInfo;
        Log.d("AdKitSDK::ADInfoGetUtils", "快手336版本开始解析");
        try {
            // A null ad gives null in all three attempts, each of which repeats this check.
            if (ad != null) {
                // The first layout keeps the ad details under field c.
                Object parent_1 = Reflection.getField(ad, "c");
                if (parent_1 != null) {
                    // adBaseInfo holds every ks field read here; null ends the attempt.
                    Object parent_1_adInfo = Reflection.getField(parent_1, "adBaseInfo");
                    if (parent_1_adInfo != null) {
                        // The four fields are cast to String without null checks; null values go
                        // through and are then left out of the entry by put.
                        String details = (String) Reflection.getField(parent_1_adInfo, "adDescription");
                        String packageName = (String) Reflection.getField(parent_1_adInfo, "appPackageName");
                        String appName = (String) Reflection.getField(parent_1_adInfo, "appName");
                        String appIcon = (String) Reflection.getField(parent_1_adInfo, "appIconUrl");

                        // A null or empty appName falls back to productName. Example: appName ""
                        // with productName "P" stores "P"; a null productName leaves appname out.
                        if (appName == null || appName.equals("")) {
                            appName = (String) Reflection.getField(parent_1_adInfo, "productName");
                        }

                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "ks" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName);

                        // ks carries no download url, so downloadurl is "".
                        adInfo = AdInfoParser.buildAdInfoNoUrl("ks", packageName, details, appName,appIcon);
                    } else {
                        adInfo = null;
                    }
                } else {
                    adInfo = null;
                }
            } else {
                adInfo = null;
            }

        } catch (NoSuchFieldException e) {
            // Listed failures give null and the next layout is tried.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // A hit from field c returns before fields b and mAdInfo are read.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "快手339版本解析失败");

        Log.d("AdKitSDK::ADInfoGetUtils", "快手330版本开始解析");
        try {
            if (ad != null) {
                // Second layout: the same reads under field b of the ad.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 != null) {
                    Object parent_1_adInfo = Reflection.getField(parent_1, "adBaseInfo");
                    if (parent_1_adInfo != null) {
                        String details = (String) Reflection.getField(parent_1_adInfo, "adDescription");
                        String packageName = (String) Reflection.getField(parent_1_adInfo, "appPackageName");
                        String appName = (String) Reflection.getField(parent_1_adInfo, "appName");
                        String appIcon = (String) Reflection.getField(parent_1_adInfo, "appIconUrl");

                        // Same productName fallback as the first layout.
                        if (appName == null || appName.equals("")) {
                            appName = (String) Reflection.getField(parent_1_adInfo, "productName");
                        }

                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "ks" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName);

                        adInfo = AdInfoParser.buildAdInfoNoUrl("ks", packageName, details, appName,appIcon);
                    } else {
                        adInfo = null;
                    }
                } else {
                    adInfo = null;
                }
            } else {
                adInfo = null;
            }

        } catch (NoSuchFieldException e) {
            // Same failure handling as the first layout.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // A hit here returns before the mAdInfo layout runs.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "快手330版本解析失败");

        Log.d("AdKitSDK::ADInfoGetUtils", "快手336版本开始解析");
        try {
            if (ad != null) {
                // Third and last layout: the details sit under field mAdInfo.
                Object parent_1 = Reflection.getField(ad, "mAdInfo");
                if (parent_1 != null) {
                    Object parent_1_adInfo = Reflection.getField(parent_1, "adBaseInfo");
                    if (parent_1_adInfo != null) {
                        String details = (String) Reflection.getField(parent_1_adInfo, "adDescription");
                        String packageName = (String) Reflection.getField(parent_1_adInfo, "appPackageName");
                        String appName = (String) Reflection.getField(parent_1_adInfo, "appName");
                        String appIcon = (String) Reflection.getField(parent_1_adInfo, "appIconUrl");

                        // Same productName fallback.
                        if (appName == null || appName.equals("")) {
                            appName = (String) Reflection.getField(parent_1_adInfo, "productName");
                        }

                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "ks" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName);

                        adInfo = AdInfoParser.buildAdInfoNoUrl("ks", packageName, details, appName,appIcon);
                    } else {
                        adInfo = null;
                    }
                } else {
                    adInfo = null;
                }
            } else {
                adInfo = null;
            }

        } catch (NoSuchFieldException e) {
            // Same failure handling again.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // A null after this layout is the final result.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "快手336版本解析失败");
        return adInfo;
    }

    /**
     * Tries the known csj field layouts in turn; returns null when none matches.
     */
    @Deprecated
    public static JSONObject parseCsjAdInfo(Object ad) {
        // Reused across the two inline attempts and the fallbacks; only a non-null value stops the
        // chain.
        JSONObject adInfo;
        
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4252版本开始解析");
        try {
            // A null ad fails both inline attempts without a trace; the fallbacks then check it
            // again and also give null.
            if (ad != null) {
                // Both inline attempts start from field b of the ad.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 != null) {
                    // desc is field m and the download url field e in both inline attempts, as in
                    // parseCsjV4003.
                    String details = (String) Reflection.getField(parent_1, "m");
                    String downloadUrl = (String) Reflection.getField(parent_1, "e");

                    // Defaults of "" keep the three app fields strings when the JSON text is
                    // missing or lacks keys.
                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // Field aO holds the app details in this first attempt; the second reads aL.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "aO");
                    if (null != appPackageDetailMsg) {
                        // Malformed JSON throws JSONException, which fails this whole attempt, not
                        // just the app fields.
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        // For {"developer_name":"D","app_name":"X"} companyName becomes D and
                        // appName X, while packageName stays "".
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }
                    

                    String appIconUrl = "";
                    // The icon holder in field d is optional; null leaves the icon "".
                    Object parent_2 = Reflection.getField(parent_1, "d");
                    if (null != parent_2) {
                        String iconUrl = (String) Reflection.getField(parent_2, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }

                    // companyName appears in this log line but is not passed to buildAdInfo.
                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + details + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                            + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    // downloadUrl is passed as read, possibly null, in which case the key is left
                    // out.
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, details, appName, appIconUrl, downloadUrl);
                } else {
                    adInfo = null;
                }
            } else {
                adInfo = null;
            }

        } catch (NoSuchFieldException e) {
            // Listed failures give null and the second attempt follows.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        // A hit from field aO returns before aL is read.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4252版本解析失败");

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4011版本开始解析");
        try {
            if (ad != null) {
                // Second attempt: same root and fields as the first, except aL.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 != null) {
                    String details = (String) Reflection.getField(parent_1, "m");
                    String downloadUrl = (String) Reflection.getField(parent_1, "e");

                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // Field aL replaces aO; nothing else changes.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "aL");
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    // Icon handling matches the first attempt.
                    String appIconUrl = "";
                    Object parent_2 = Reflection.getField(parent_1, "d");
                    if (null != parent_2) {
                        String iconUrl = (String) Reflection.getField(parent_2, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }

                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + details + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                            + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    // Same output shape as the first attempt, download url included.
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, details, appName, appIconUrl, downloadUrl);
                } else {
                    adInfo = null;
                }
            } else {
                adInfo = null;
            }

        } catch (NoSuchFieldException e) {
            // Listed failures give null and the fallback methods follow.
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            adInfo = null;
        }

        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4011版本解析失败");

        // Fallbacks run in this order until one returns non-null: parseCsjV4003,
        // parseCsjMaterialMeta, V3909, V3806, V3702, V3611, V3508, V3300, then V3251. V4003,
        // MaterialMeta, V3909 and V3806 carry a download url like the inline attempts, while the
        // rest store it empty.
        adInfo = parseCsjV4003(ad);
        // A hit from parseCsjV4003 ends the chain; it reads the details from aE.
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4003版本解析失败");

        // parseCsjMaterialMeta is the only csj layout that starts from mMaterialMeta instead of
        // field b.
        adInfo = parseCsjMaterialMeta(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4001版本解析失败");

        // 穿山甲3909版本
        adInfo = parseCsjV3909(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3909版本解析失败");

        // parseCsjV3806 reads the details from ap and desc from n.
        adInfo = parseCsjV3806(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3806版本解析失败");

        // parseCsjV3702 reads the details from al; its icon and desc fields match parseCsjV3806.
        adInfo = parseCsjV3702(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3702版本解析失败");

        adInfo = parseCsjV3611(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3611版本解析失败");

        adInfo = parseCsjV3508(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3508版本解析失败");

        // parseCsjV3300 reads icon holder, desc and details from c, l and ah.
        adInfo = parseCsjV3300(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3300版本解析失败");

        // parseCsjV3251 is the last layout, so its null is the final result.
        adInfo = parseCsjV3251(ad);
        if (null != adInfo) {
            return adInfo;
        }

        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3251版本解析失败");

        // Null here when every layout has failed.
        return adInfo;
    }

    /**
     * Last csj layout: reads desc from field k of field b, and company, package and app names from
     * fields b, e and f of field V. An empty app name falls back to field l, then r, of field b.
     * Every value must be a String, or null is returned; no icon or download url is read.
     */
    public static JSONObject parseCsjV3251(Object ad) {
        // Logged before the null check on ad.
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3251版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null at once.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // V holds the company, package and app names; null ends the attempt.
                    Object mBaseParent = Reflection.getField(parent_1, "V");
                    if (mBaseParent == null) {
                        adInfo = null;
                    } else {
                        Object descPre = Reflection.getField(parent_1, "k");
                        // instanceof is false for null, so a missing desc gives null here instead
                        // of a cast failure.
                        if (descPre instanceof String) {
                            String desc = (String) descPre;
                            Object companyNamePre = Reflection.getField(mBaseParent, "b");
                            // companyName must be a String even though it is only logged.
                            if (companyNamePre instanceof String) {
                                String companyName = (String) companyNamePre;

                                Object packageNamePre = Reflection.getField(mBaseParent, "e");
                                if (packageNamePre instanceof String) {
                                    String packageName = (String) packageNamePre;

                                    Object appNamePre = Reflection.getField(mBaseParent, "f");
                                    if (appNamePre instanceof String) {
                                        String appName = (String) appNamePre;
                                        // appName cannot be null after the instanceof check, so
                                        // this fallback fires only for "".
                                        if (appName == null || appName.equals("")) {
                                            // Example: f "" and l "Game" give appName "Game", and
                                            // r is not read.
                                            appNamePre = Reflection.getField(parent_1, "l");
                                            if (appNamePre instanceof String) {
                                                appName = (String) appNamePre;
                                            } else {
                                                // A non-String l returns null straight from inside
                                                // the try, skipping the catches and the single
                                                // return at the end.
                                                return null;
                                            }
                                        }
                                        // Reached with "" when l was also empty; r is then the
                                        // last source.
                                        if (appName == null || appName.equals("")) {
                                            appNamePre = Reflection.getField(parent_1, "r");
                                            if (appNamePre instanceof String) {
                                                appName = (String) appNamePre;
                                            } else {
                                                // A non-String r also returns null directly.
                                                return null;
                                            }
                                        }
                                        Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "csj" + " " + "desc = " + desc + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                + " " + "companyname:" + companyName);
                                        // No icon in this layout, so appicon is "" and downloadurl
                                        // is "".
                                        adInfo = AdInfoParser.buildAdInfoNoUrl("csj", packageName, desc, appName, "");
                                    } else {
                                        adInfo = null;
                                    }
                                } else {
                                    adInfo = null;
                                }
                            } else {
                                adInfo = null;
                            }
                        } else {
                            adInfo = null;
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Listed failures give null; as the final csj layout, that null is what
                // parseCsjAdInfo returns.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Reads field a against the class two levels above the ad's runtime class, then b, then l, and
     * a JSONObject from field L of the parent of l's runtime class; builds a gdt entry with
     * endcard as the download url after endcard_info and ext overrides. parseGdtAdInfo tries it
     * third.
     */
    public static JSONObject parseGdtV44101280(Object ad) {
        // Logged before the null check.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44101280版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                Class clazz = ad.getClass();
                if (null == clazz) {
                    adInfo = null;
                } else {
                    // If the ad's runtime class is Object, its parent is null and the attempt
                    // ends.
                    Class superClass_parent = clazz.getSuperclass();
                    if (null == superClass_parent) {
                        adInfo = null;
                    } else {
                        // The grandparent class is computed inline for this read.
                        Object parent_2_temp = Reflection.getField(ad, superClass_parent.getSuperclass(), "a");
                        if (null == parent_2_temp) {
                            adInfo = null;
                        } else {
                            // b is read against the exact runtime class of a.
                            Class clazz_parent_2 = parent_2_temp.getClass();
                            if (null == clazz_parent_2) {
                                adInfo = null;
                            } else {
                                // Field b here is what separates this layout from parseGdtV43901260
                                // and V43801250, which read field a at this step.
                                Object parent_2 = Reflection.getField(parent_2_temp, clazz_parent_2, "b");
                                if (null == parent_2) {
                                    adInfo = null;
                                } else {
                                    // l is read with the two-argument getField, without naming a
                                    // class.
                                    Object parent_2_l = Reflection.getField(parent_2, "l");
                                    if (null == parent_2_l) {
                                        adInfo = null;
                                    } else {
                                        Class clazz_l = parent_2_l.getClass();
                                        if (null == clazz_l) {
                                            adInfo = null;
                                        } else {
                                            // L lives in the parent of l's runtime class.
                                            Class superClass_l = clazz_l.getSuperclass();
                                            if (null == superClass_l) {
                                                adInfo = null;
                                            } else {
                                                // A non-JSONObject in L fails the cast and the
                                                // attempt.
                                                JSONObject parent_2_l_L = (JSONObject) Reflection.getField(parent_2_l, superClass_l, "L");
                                                if (null == parent_2_l_L) {
                                                    adInfo = null;
                                                } else {
                                                    // Top-level keys default to "", so desc, appname and
                                                    // downloadurl are present even when L lacks them.
                                                    String details;
                                                    if (parent_2_l_L.has("desc")) {
                                                        details = parent_2_l_L.getString("desc");
                                                    } else {
                                                        details = "";
                                                    }

                                                    String appName;
                                                    if (parent_2_l_L.has("txt")) {
                                                        appName = parent_2_l_L.getString("txt");
                                                    } else {
                                                        appName = "";
                                                    }

                                                    String companyname;
                                                    if (parent_2_l_L.has("corporation_name")) {
                                                        companyname = parent_2_l_L.getString("corporation_name");
                                                    } else {
                                                        companyname = "";
                                                    }

                                                    // endcard supplies the download url for this layout;
                                                    // "" when missing.
                                                    String endcard;
                                                    if (parent_2_l_L.has("endcard")) {
                                                        endcard = parent_2_l_L.getString("endcard");
                                                    } else {
                                                        endcard = "";
                                                    }

                                                    // The icon defaults to null; without corporate_logo
                                                    // and a non-empty img2 the entry has no appicon key.
                                                    String icon = null;
                                                    if (parent_2_l_L.has("corporate_logo")) {
                                                        icon = parent_2_l_L.getString("corporate_logo");
                                                    }

                                                    JSONObject endCardInfo = null;
                                                    if (parent_2_l_L.has("endcard_info")) {
                                                        endCardInfo = parent_2_l_L.getJSONObject("endcard_info");
                                                    }

                                                    // Non-empty endcard_info values replace txt and
                                                    // desc; img2 replaces the icon only when non-empty.
                                                    if (endCardInfo != null) {
                                                        String tmpAppName;
                                                        if (endCardInfo.has("appname")) {
                                                            tmpAppName = endCardInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpAppDesc;
                                                        if (endCardInfo.has("desc")) {
                                                            tmpAppDesc = endCardInfo.getString("desc");
                                                        } else {
                                                            tmpAppDesc = null;
                                                        }

                                                        String tmpImg;
                                                        if (endCardInfo.has("img2")) {
                                                            tmpImg = endCardInfo.getString("img2");
                                                        } else {
                                                            tmpImg = null;
                                                        }

                                                        if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                            appName = tmpAppName;
                                                        }

                                                        if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                            details = tmpAppDesc;
                                                        }

                                                        // Example: icon "x" with img2 "" keeps "x"; img2 "y"
                                                        // gives "y".
                                                        if (null == tmpImg || "".equals(tmpImg)) {
                                                            tmpImg = icon;
                                                        }
                                                        icon = tmpImg;
                                                    }

                                                    // ext is read after endcard_info and decides the
                                                    // final app and package names.
                                                    JSONObject tmpExtInfo = null;
                                                    if (parent_2_l_L.has("ext")) {
                                                        tmpExtInfo = parent_2_l_L.getJSONObject("ext");
                                                    }

                                                    String packageName;
                                                    if (tmpExtInfo != null) {
                                                        String tmpAppName;
                                                        if (tmpExtInfo.has("appname")) {
                                                            tmpAppName = tmpExtInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpPackageName;
                                                        if (tmpExtInfo.has("packagename")) {
                                                            tmpPackageName = tmpExtInfo.getString("packagename");
                                                        } else {
                                                            tmpPackageName = null;
                                                        }
                                                        
                                                        String tmpPkgName;
                                                        if (tmpExtInfo.has("pkg_name")) {
                                                            tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                        } else {
                                                            tmpPkgName = null;
                                                        }

                                                        // An empty ext appname keeps the earlier value; a
                                                        // non-empty one wins.
                                                        if (tmpAppName == null || "".equals(tmpAppName)) {
                                                            tmpAppName = appName;
                                                        }
                                                        appName = tmpAppName;

                                                        // A missing or empty packagename gives "".
                                                        if (tmpPackageName == null || "".equals(tmpPackageName)) {
                                                            packageName = "";
                                                        } else {
                                                            packageName = tmpPackageName;
                                                        }
                                                    } else {
                                                        // No ext means no package name.
                                                        packageName = "";
                                                    }
                                                    // companyname is only logged.
                                                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                            + " " + "companyname:" + companyname);
                                                    // buildAdInfo stores endcard uncut as the download
                                                    // url.
                                                    adInfo = AdInfoParser.buildAdInfo("gdt", packageName, details, appName, icon, endcard);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Listed failures give null; parseGdtAdInfo then tries parseGdtV43901260.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    // Named for the version that parseGdtAdInfo logs when this layout fails; the start line below
    // names 43801250, the version of parseGdtV43801250.
    public static JSONObject parseGdtV43901260(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43801250版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null; the start line above is already logged.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                Class clazz = ad.getClass();
                if (null == clazz) {
                    adInfo = null;
                } else {
                    Class superClass_parent = clazz.getSuperclass();
                    if (null == superClass_parent) {
                        adInfo = null;
                    } else {
                        // Same grandparent-class read of field a as parseGdtV44101280.
                        Object parent_2_temp = Reflection.getField(ad, superClass_parent.getSuperclass(), "a");
                        if (null == parent_2_temp) {
                            adInfo = null;
                        } else {
                            Class clazz_parent_2 = parent_2_temp.getClass();
                            if (null == clazz_parent_2) {
                                adInfo = null;
                            } else {
                                // Field a here, where parseGdtV44101280 reads b.
                                Object parent_2 = Reflection.getField(parent_2_temp, clazz_parent_2, "a");
                                if (null == parent_2) {
                                    adInfo = null;
                                } else {
                                    // l is read from the object in inner field a.
                                    Object parent_2_l = Reflection.getField(parent_2, "l");
                                    if (null == parent_2_l) {
                                        adInfo = null;
                                    } else {
                                        Class clazz_l = parent_2_l.getClass();
                                        if (null == clazz_l) {
                                            adInfo = null;
                                        } else {
                                            Class superClass_l = clazz_l.getSuperclass();
                                            if (null == superClass_l) {
                                                adInfo = null;
                                            } else {
                                                JSONObject parent_2_l_I = (JSONObject) Reflection.getField(parent_2_l, superClass_l, "I");
                                                if (null == parent_2_l_I) {
                                                    adInfo = null;
                                                } else {
                                                    // Defaults from here on match parseGdtV44101280: ""
                                                    // for text keys, null for the icon.
                                                    String details;
                                                    if (parent_2_l_I.has("desc")) {
                                                        details = parent_2_l_I.getString("desc");
                                                    } else {
                                                        details = "";
                                                    }

                                                    String appName;
                                                    if (parent_2_l_I.has("txt")) {
                                                        appName = parent_2_l_I.getString("txt");
                                                    } else {
                                                        appName = "";
                                                    }

                                                    String companyname;
                                                    if (parent_2_l_I.has("corporation_name")) {
                                                        companyname = parent_2_l_I.getString("corporation_name");
                                                    } else {
                                                        companyname = "";
                                                    }

                                                    // endcard gives the download url, "" when missing.
                                                    String endcard;
                                                    if (parent_2_l_I.has("endcard")) {
                                                        endcard = parent_2_l_I.getString("endcard");
                                                    } else {
                                                        endcard = "";
                                                    }

                                                    String icon = null;
                                                    if (parent_2_l_I.has("corporate_logo")) {
                                                        icon = parent_2_l_I.getString("corporate_logo");
                                                    }

                                                    JSONObject endCardInfo = null;
                                                    if (parent_2_l_I.has("endcard_info")) {
                                                        endCardInfo = parent_2_l_I.getJSONObject("endcard_info");
                                                    }

                                                    // Non-empty endcard_info values override; an empty
                                                    // img2 keeps the icon.
                                                    if (endCardInfo != null) {
                                                        String tmpAppName;
                                                        if (endCardInfo.has("appname")) {
                                                            tmpAppName = endCardInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpAppDesc;
                                                        if (endCardInfo.has("desc")) {
                                                            tmpAppDesc = endCardInfo.getString("desc");
                                                        } else {
                                                            tmpAppDesc = null;
                                                        }

                                                        String tmpImg;
                                                        if (endCardInfo.has("img2")) {
                                                            tmpImg = endCardInfo.getString("img2");
                                                        } else {
                                                            tmpImg = null;
                                                        }

                                                        if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                            appName = tmpAppName;
                                                        }

                                                        if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                            details = tmpAppDesc;
                                                        }

                                                        if (null == tmpImg || "".equals(tmpImg)) {
                                                            tmpImg = icon;
                                                        }
                                                        icon = tmpImg;
                                                    }

                                                    // ext decides the final names; without it the
                                                    // package name is "".
                                                    JSONObject tmpExtInfo = null;
                                                    if (parent_2_l_I.has("ext")) {
                                                        tmpExtInfo = parent_2_l_I.getJSONObject("ext");
                                                    }

                                                    String packageName;
                                                    if (tmpExtInfo != null) {
                                                        String tmpAppName;
                                                        if (tmpExtInfo.has("appname")) {
                                                            tmpAppName = tmpExtInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpPackageName;
                                                        if (tmpExtInfo.has("packagename")) {
                                                            tmpPackageName = tmpExtInfo.getString("packagename");
                                                        } else {
                                                            tmpPackageName = null;
                                                        }

                                                        String tmpPkgName;
                                                        if (tmpExtInfo.has("pkg_name")) {
                                                            tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                        } else {
                                                            tmpPkgName = null;
                                                        }

                                                        if (tmpAppName == null || "".equals(tmpAppName)) {
                                                            tmpAppName = appName;
                                                        }
                                                        appName = tmpAppName;

                                                        if (tmpPackageName == null || "".equals(tmpPackageName)) {
                                                            packageName = "";
                                                        } else {
                                                            packageName = tmpPackageName;
                                                        }
                                                    } else {
                                                        packageName = "";
                                                    }
                                                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                    + " " + "companyname:" + companyname);
                                                    // Stored with endcard as the download url.
                                                    adInfo = AdInfoParser.buildAdInfo("gdt", packageName, details, appName, icon, endcard);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A null here hands over to parseGdtV43801250.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Same path as parseGdtV43901260, except the third hop reads field k and the JSONObject sits in
     * field H against the parent class of k's runtime class.
     */
    public static JSONObject parseGdtV43801250(Object ad) {
        // This start line names the same number as parseGdtV43901260's, so the two attempts look
        // alike in the log until their failure lines.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通43801250版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                Class clazz = ad.getClass();
                if (null == clazz) {
                    adInfo = null;
                } else {
                    Class superClass_parent = clazz.getSuperclass();
                    if (null == superClass_parent) {
                        adInfo = null;
                    } else {
                        // Field a against the grandparent of the ad's class, as in the other
                        // grandparent-class layouts.
                        Object parent_2_temp = Reflection.getField(ad, superClass_parent.getSuperclass(), "a");
                        if (null == parent_2_temp) {
                            adInfo = null;
                        } else {
                            Class clazz_parent_2 = parent_2_temp.getClass();
                            if (null == clazz_parent_2) {
                                adInfo = null;
                            } else {
                                // Inner field a, the same as parseGdtV43901260.
                                Object parent_2 = Reflection.getField(parent_2_temp, clazz_parent_2, "a");
                                if (null == parent_2) {
                                    adInfo = null;
                                } else {
                                    // Field k here, where parseGdtV43901260 reads l.
                                    Object parent_2_K = Reflection.getField(parent_2, "k");
                                    if (null == parent_2_K) {
                                        adInfo = null;
                                    } else {
                                        Class clazz_k = parent_2_K.getClass();
                                        if (null == clazz_k) {
                                            adInfo = null;
                                        } else {
                                            // H lives in the parent of k's runtime class.
                                            Class superClass_k = clazz_k.getSuperclass();
                                            if (null == superClass_k) {
                                                adInfo = null;
                                            } else {
                                                // A non-JSONObject in H fails the cast and the
                                                // attempt.
                                                JSONObject parent_2_K_H = (JSONObject) Reflection.getField(parent_2_K, superClass_k, "H");
                                                if (null == parent_2_K_H) {
                                                    adInfo = null;
                                                } else {
                                                    // Defaults and overrides match parseGdtV44101280.
                                                    String details;
                                                    if (parent_2_K_H.has("desc")) {
                                                        details = parent_2_K_H.getString("desc");
                                                    } else {
                                                        details = "";
                                                    }

                                                    String appName;
                                                    if (parent_2_K_H.has("txt")) {
                                                        appName = parent_2_K_H.getString("txt");
                                                    } else {
                                                        appName = "";
                                                    }

                                                    String companyname;
                                                    if (parent_2_K_H.has("corporation_name")) {
                                                        companyname = parent_2_K_H.getString("corporation_name");
                                                    } else {
                                                        companyname = "";
                                                    }

                                                    // endcard supplies the download url.
                                                    String endcard;
                                                    if (parent_2_K_H.has("endcard")) {
                                                        endcard = parent_2_K_H.getString("endcard");
                                                    } else {
                                                        endcard = "";
                                                    }

                                                    String icon = null;
                                                    if (parent_2_K_H.has("corporate_logo")) {
                                                        icon = parent_2_K_H.getString("corporate_logo");
                                                    }

                                                    JSONObject endCardInfo = null;
                                                    if (parent_2_K_H.has("endcard_info")) {
                                                        endCardInfo = parent_2_K_H.getJSONObject("endcard_info");
                                                    }

                                                    if (endCardInfo != null) {
                                                        String tmpAppName;
                                                        if (endCardInfo.has("appname")) {
                                                            tmpAppName = endCardInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpAppDesc;
                                                        if (endCardInfo.has("desc")) {
                                                            tmpAppDesc = endCardInfo.getString("desc");
                                                        } else {
                                                            tmpAppDesc = null;
                                                        }

                                                        String tmpImg;
                                                        if (endCardInfo.has("img2")) {
                                                            tmpImg = endCardInfo.getString("img2");
                                                        } else {
                                                            tmpImg = null;
                                                        }

                                                        if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                            appName = tmpAppName;
                                                        }

                                                        if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                            details = tmpAppDesc;
                                                        }

                                                        // An empty img2 keeps the corporate_logo value.
                                                        if (null == tmpImg || "".equals(tmpImg)) {
                                                            tmpImg = icon;
                                                        }
                                                        icon = tmpImg;
                                                    }

                                                    JSONObject tmpExtInfo = null;
                                                    if (parent_2_K_H.has("ext")) {
                                                        tmpExtInfo = parent_2_K_H.getJSONObject("ext");
                                                    }

                                                    // The package name comes only from ext.packagename.
                                                    String packageName;
                                                    if (tmpExtInfo != null) {
                                                        String tmpAppName;
                                                        if (tmpExtInfo.has("appname")) {
                                                            tmpAppName = tmpExtInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpPackageName;
                                                        if (tmpExtInfo.has("packagename")) {
                                                            tmpPackageName = tmpExtInfo.getString("packagename");
                                                        } else {
                                                            tmpPackageName = null;
                                                        }

                                                        String tmpPkgName;
                                                        if (tmpExtInfo.has("pkg_name")) {
                                                            tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                        } else {
                                                            tmpPkgName = null;
                                                        }

                                                        if (tmpAppName == null || "".equals(tmpAppName)) {
                                                            tmpAppName = appName;
                                                        }
                                                        appName = tmpAppName;

                                                        if (tmpPackageName == null || "".equals(tmpPackageName)) {
                                                            packageName = "";
                                                        } else {
                                                            packageName = tmpPackageName;
                                                        }
                                                    } else {
                                                        packageName = "";
                                                    }
                                                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                            + " " + "companyname:" + companyname);
                                                    // Stored with endcard as the download url.
                                                    adInfo = AdInfoParser.buildAdInfo("gdt", packageName, details, appName, icon, endcard);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A null here hands over to parseGdtV43511221.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Reads field a against the class two levels above the ad's runtime class, then c, then o, and
     * a JSONObject from field M of the parent of o's runtime class; builds a gdt entry with
     * endcard as the download url. parseGdtAdInfo calls it second; it differs from that method's
     * own attempt in reading o without naming a class and reading M instead of N.
     */
    public static JSONObject parseGdtV44411311(Object ad) {
        // Logged before the null check.
        Log.d("AdKitSDK::ADInfoGetUtils", "广点通44411311版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                Class clazz = ad.getClass();
                if (null == clazz) {
                    adInfo = null;
                } else {
                    Class superClass_parent = clazz.getSuperclass();
                    if (null == superClass_parent) {
                        adInfo = null;
                    } else {
                        // Field a against the grandparent class, as in parseGdtAdInfo's own first
                        // attempt.
                        Object parent_2_temp = Reflection.getField(ad, superClass_parent.getSuperclass(), "a");
                        if (null == parent_2_temp) {
                            adInfo = null;
                        } else {
                            Class clazz_parent_2 = parent_2_temp.getClass();
                            if (null == clazz_parent_2) {
                                adInfo = null;
                            } else {
                                // Field c here, where parseGdtV44101280 reads b and parseGdtV43901260
                                // reads a.
                                Object parent_2 = Reflection.getField(parent_2_temp, clazz_parent_2, "c");
                                if (null == parent_2) {
                                    adInfo = null;
                                } else {
                                    // o is read with the two-argument getField, where
                                    // parseGdtAdInfo's first attempt reads it against the parent
                                    // of c's runtime class.
                                    Object parent_2_o = Reflection.getField(parent_2, "o");
                                    if (null == parent_2_o) {
                                        adInfo = null;
                                    } else {
                                        Class clazz_o = parent_2_o.getClass();
                                        if (null == clazz_o) {
                                            adInfo = null;
                                        } else {
                                            // M lives in the parent of o's runtime class.
                                            Class superClass_o = clazz_o.getSuperclass();
                                            if (null == superClass_o) {
                                                adInfo = null;
                                            } else {
                                                // A non-JSONObject in M fails the cast and the
                                                // attempt.
                                                JSONObject parent_2_o_M = (JSONObject) Reflection.getField(parent_2_o, superClass_o, "M");
                                                if (null == parent_2_o_M) {
                                                    adInfo = null;
                                                } else {
                                                    // Defaults and overrides from here on match
                                                    // parseGdtV44101280.
                                                    String details;
                                                    if (parent_2_o_M.has("desc")) {
                                                        details = parent_2_o_M.getString("desc");
                                                    } else {
                                                        details = "";
                                                    }

                                                    String appName;
                                                    if (parent_2_o_M.has("txt")) {
                                                        appName = parent_2_o_M.getString("txt");
                                                    } else {
                                                        appName = "";
                                                    }

                                                    String companyname;
                                                    if (parent_2_o_M.has("corporation_name")) {
                                                        companyname = parent_2_o_M.getString("corporation_name");
                                                    } else {
                                                        companyname = "";
                                                    }

                                                    // endcard gives the download url.
                                                    String endcard;
                                                    if (parent_2_o_M.has("endcard")) {
                                                        endcard = parent_2_o_M.getString("endcard");
                                                    } else {
                                                        endcard = "";
                                                    }

                                                    String icon = null;
                                                    if (parent_2_o_M.has("corporate_logo")) {
                                                        icon = parent_2_o_M.getString("corporate_logo");
                                                    }

                                                    JSONObject endCardInfo = null;
                                                    if (parent_2_o_M.has("endcard_info")) {
                                                        endCardInfo = parent_2_o_M.getJSONObject("endcard_info");
                                                    }

                                                    // Non-empty endcard_info values override.
                                                    if (endCardInfo != null) {
                                                        String tmpAppName;
                                                        if (endCardInfo.has("appname")) {
                                                            tmpAppName = endCardInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpAppDesc;
                                                        if (endCardInfo.has("desc")) {
                                                            tmpAppDesc = endCardInfo.getString("desc");
                                                        } else {
                                                            tmpAppDesc = null;
                                                        }

                                                        String tmpImg;
                                                        if (endCardInfo.has("img2")) {
                                                            tmpImg = endCardInfo.getString("img2");
                                                        } else {
                                                            tmpImg = null;
                                                        }

                                                        if (null != tmpAppName && !"".equals(tmpAppName)) {
                                                            appName = tmpAppName;
                                                        }

                                                        if (null != tmpAppDesc && !"".equals(tmpAppDesc)) {
                                                            details = tmpAppDesc;
                                                        }

                                                        if (null == tmpImg || "".equals(tmpImg)) {
                                                            tmpImg = icon;
                                                        }
                                                        icon = tmpImg;
                                                    }

                                                    JSONObject tmpExtInfo = null;
                                                    if (parent_2_o_M.has("ext")) {
                                                        tmpExtInfo = parent_2_o_M.getJSONObject("ext");
                                                    }

                                                    // ext gives the package name; "" without it.
                                                    String packageName;
                                                    if (tmpExtInfo != null) {
                                                        String tmpAppName;
                                                        if (tmpExtInfo.has("appname")) {
                                                            tmpAppName = tmpExtInfo.getString("appname");
                                                        } else {
                                                            tmpAppName = null;
                                                        }

                                                        String tmpPackageName;
                                                        if (tmpExtInfo.has("packagename")) {
                                                            tmpPackageName = tmpExtInfo.getString("packagename");
                                                        } else {
                                                            tmpPackageName = null;
                                                        }

                                                        String tmpPkgName;
                                                        if (tmpExtInfo.has("pkg_name")) {
                                                            tmpPkgName = tmpExtInfo.getString("pkg_name");
                                                        } else {
                                                            tmpPkgName = null;
                                                        }

                                                        if (tmpAppName == null || "".equals(tmpAppName)) {
                                                            tmpAppName = appName;
                                                        }
                                                        appName = tmpAppName;

                                                        if (tmpPackageName == null || "".equals(tmpPackageName)) {
                                                            packageName = "";
                                                        } else {
                                                            packageName = tmpPackageName;
                                                        }
                                                    } else {
                                                        packageName = "";
                                                    }
                                                    Log.d("AdKitSDK::ADInfoGetUtils", "type = " + "gdt" + " " + "desc = " + details + " " + "packagename:" + packageName + " " + "appname:" + appName
                                                            + " " + "companyname:" + companyname);
                                                    // Stored with endcard as the download url.
                                                    adInfo = AdInfoParser.buildAdInfo("gdt", packageName, details, appName, icon, endcard);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A null here hands over to parseGdtV44101280.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }
        return adInfo;
    }

    /**
     * Csj layout with spelled-out field names: reads mMaterialMeta of the ad for mDescription,
     * mTargetUrl, the JSON in mAppManageModelJsonString and the icon url in mImageUrl of mIcon,
     * and builds a csj entry with the download url. parseCsjAdInfo tries it fourth.
     */
    public static JSONObject parseCsjMaterialMeta(Object ad) {
        // Logged before the null check.
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4001版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // The only csj layout whose root is not field b.
                Object parent_1 = Reflection.getField(ad, "mMaterialMeta");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // A null mIcon leaves the icon "".
                    Object iconHolder = Reflection.getField(parent_1, "mIcon");
                    // A non-String description throws ClassCastException and fails the attempt.
                    String desc = (String)Reflection.getField(parent_1, "mDescription");
                    // mTargetUrl is stored as the download url, uncut.
                    String downloadUrl = (String)Reflection.getField(parent_1, "mTargetUrl");

                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // App details arrive as JSON text; null skips parsing and keeps "".
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "mAppManageModelJsonString");
                    if (null != appPackageDetailMsg) {
                        // Malformed text throws JSONException and fails the attempt.
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    String appIconUrl = "";
                    if (null != iconHolder) {
                        // mImageUrl supplies the url; null or "" leaves "".
                        String iconUrl = (String) Reflection.getField(iconHolder, "mImageUrl");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }
                    // companyName is only logged.
                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + desc + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                            + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, desc, appName, appIconUrl, downloadUrl);
                }
            } catch (NoSuchFieldException e) {
                // A null here sends parseCsjAdInfo on to parseCsjV3909.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }

        return adInfo;
    }

    /**
     * Same shape as parseCsjV3806, except that the app details are read from field aA. desc
     * comes from field n, the download url from field e, and the icon from field a of field d.
     */
    public static JSONObject parseCsjV3909(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲3909版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field b.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // Optional icon holder in field d.
                    Object iconHolder = Reflection.getField(parent_1, "d");
                    String desc = (String)Reflection.getField(parent_1, "n");
                    // The download url from field e is not checked for null; a null is left out of
                    // the entry.
                    String downloadUrl = (String)Reflection.getField(parent_1, "e");

                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // Field aA is the only difference from parseCsjV3806, which reads ap here.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "aA");
                    // Only a non-null aA is parsed; missing keys keep "".
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    // The icon stays "" unless field a of the holder is non-empty.
                    String appIconUrl = "";
                    if (null != iconHolder) {
                        String iconUrl = (String) Reflection.getField(iconHolder, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }
                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + desc + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                            + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    // Stored with the download url, as in parseCsjV3806.
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, desc, appName, appIconUrl, downloadUrl);
                }
            } catch (NoSuchFieldException e) {
                // A null here sends parseCsjAdInfo on to parseCsjV3806.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }

        return adInfo;
    }

    /**
     * Reads field b of ad. desc comes from field m, the download url from field e, the app details
     * from field aE, and the icon from field a of field d. Unlike parseCsjV3909 and V3806, desc is
     * read from m rather than n.
     */
    public static JSONObject parseCsjV4003(Object ad) {
        Log.d("AdKitSDK::ADInfoGetUtils", "穿山甲4003版本开始解析");
        JSONObject adInfo;
        
        // A null ad gives null.
        if (null == ad) {
            adInfo = null;
        } else {
            try {
                // Root field b.
                Object parent_1 = Reflection.getField(ad, "b");
                if (parent_1 == null) {
                    adInfo = null;
                } else {
                    // A non-String m or e fails the cast and the attempt.
                    String desc = (String)Reflection.getField(parent_1, "m");
                    String downloadUrl = (String)Reflection.getField(parent_1, "e");

                    String appName = "";
                    String companyName = "";
                    String packageName = "";
                    // Field aE holds the details here, where the two inline attempts in
                    // parseCsjAdInfo read aO and aL.
                    String appPackageDetailMsg = (String) Reflection.getField(parent_1, "aE");
                    // Only a non-null aE is parsed; malformed text fails the attempt.
                    if (null != appPackageDetailMsg) {
                        JSONObject appInfoObj = new JSONObject(appPackageDetailMsg);
                        if (appInfoObj.has("developer_name")) {
                            companyName = appInfoObj.getString("developer_name");
                        }
                        if (appInfoObj.has("package_name")) {
                            packageName = appInfoObj.getString("package_name");
                        }
                        if (appInfoObj.has("app_name")) {
                            appName = appInfoObj.getString("app_name");
                        }
                    }

                    String appIconUrl = "";

                    // parse app icon
                    Object parent_2 = Reflection.getField(parent_1, "d");
                    // The icon is optional; a null field d leaves "".
                    if (null != parent_2) {
                        String iconUrl = (String) Reflection.getField(parent_2, "a");
                        if (null == iconUrl || "".equals(iconUrl)) {
                            appIconUrl = "";
                        } else {
                            appIconUrl = iconUrl;
                        }
                    }
                    Log.d("AdKitSDK::ADInfoGetUtils", "adinfo:" + "\n" + "type = " + "csj" + " \n" +"desc = " + desc + " \n" +"packagename:" + packageName + " \n" +"appname:" + appName
                            + " \n" + "companyname:" + companyName + " \n" + "downloadurl:" + downloadUrl);
                    // Stored with the download url.
                    adInfo = AdInfoParser.buildAdInfo("csj", packageName, desc, appName, appIconUrl, downloadUrl);
                }
            } catch (NoSuchFieldException e) {
                // A null here sends parseCsjAdInfo on to parseCsjMaterialMeta.
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (ClassCastException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                adInfo = null;
            } catch (SecurityException e) {
                e.printStackTrace();
                adInfo = null;
            }
        }

        return adInfo;
    }


}

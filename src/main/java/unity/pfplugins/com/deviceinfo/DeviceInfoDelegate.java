/*
 * Static helpers that read device and app facts from Android and return them as plain strings,
 * ints, floats or booleans, so a caller can query them one at a time in any order. Package data
 * comes from PackageManager for the app's own package. Sound and network data come from system
 * services obtained through the passed Context. Memory, API level and locale come from
 * process-wide sources. The root check chains three private probes (build tags, known su file
 * paths, a which lookup), and the store check compares a given name against the installer package
 * name found by a version-dependent lookup.
 */
package unity.pfplugins.com.deviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceInfoDelegate extends Activity
{
  /**
   * Reads this process's total PSS, which arrives in kilobytes, and divides it by 1024 to get
   * megabytes. The result is rounded to a whole number but kept as a double, so 153600 KB becomes
   * the text "150.0".
   */
  public static String UsedRamMemory()
  {
    Debug.MemoryInfo mi = new Debug.MemoryInfo();
    Debug.getMemoryInfo(mi);

    double totalMem = mi.getTotalPss() / 1024.0;
    return String.valueOf((double)Math.round(totalMem));
  }

  public static int APIVersion()
  {
    return Build.VERSION.SDK_INT;
  }

  public static String GetBundleVersion(Context context)
  {
    // Falls back to the empty string when the package lookup fails; versionName may also be null
    // when the manifest sets none.
    String bundleVersion = "";
    try
    {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      bundleVersion = packageInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Log.i("Device info", e.getMessage());
    }
    return bundleVersion;
  }

  public static int GetVersionCode(Context context)
  {
    // Returns 0 when the lookup fails, the way GetBundleVersion falls back to an empty string.
    int versionCode = 0;
    try
    {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode = packageInfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Log.i("Device info", e.getMessage());
    }
    return versionCode;
  }

  public static String GetSystemLanguage()
  {
    // Locale.toString joins language and country with an underscore, for example "en_US", not the
    // hyphenated tag form.
    String systemLanguage = Locale.getDefault().toString();
    return systemLanguage == null ? "null" : systemLanguage;
  }

  /**
   * Returns one of TelephonyManager's NETWORK_TYPE_* constants, or NETWORK_TYPE_UNKNOWN when the
   * device offers no telephony service.
   */
  public static int NetworkType(Context context)
  {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager != null ?
            telephonyManager.getNetworkType() :
            TelephonyManager.NETWORK_TYPE_UNKNOWN;
  }

  /**
   * Gives the music stream's volume as a fraction of its maximum, from 0 to 1: at step 7 of 15 the
   * result is 7/15, about 0.467. The float cast keeps the division from truncating to 0.
   */
  public static float GetSystemVolume(Context context)
  {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    int volume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    return (float)volume / maxVolume;
  }
  
  public static boolean IsRooted()
  {
    // Short-circuits in cost order: the build tag and file checks run first, so the which process
    // is only started when both find nothing.
    return HasTestKeysBuild() || HasSuBinary() || IsSuOnSearchPath();
  }

  public static boolean IsInstalledFromStore(Context context, String storeName)
  {
    // installerName may be null when no installer is recorded, or empty when the lookup failed;
    // equals then returns false. storeName must not be null.
    String installerName = GetInstallerPackageName(context);
    Log.i("Device info", "IsInstalledFromStore:" + installerName);
    return storeName.equals(installerName);
  }

  private static boolean HasTestKeysBuild()
  {
    String buildTags = Build.TAGS;
    return buildTags != null && buildTags.contains("test-keys");
  }

  private static boolean HasSuBinary()
  {
    String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
    // Paths are checked in order and the first one that exists returns true at once.
    for (String path : paths) {
      if (new File(path).exists()) return true;
    }
    return false;
  }

  /**
   * Runs which for su and treats any output line as a hit, since which prints the path when it
   * finds one and nothing otherwise. Any failure to start or read the process, such as a missing
   * which binary, counts as not found.
   */
  private static boolean IsSuOnSearchPath()
  {
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
      BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
      return in.readLine() != null;
    } catch (Throwable t) {
      return false;
    } finally {
      // Destroys the process on every exit path, including after the return inside try.
      if (process != null) process.destroy();
    }
  }

  private static String GetInstallerPackageName(Context context)
  {
    try
    {
      final String packageName = context.getPackageName();
      final PackageManager packageManager = context.getPackageManager();

      // From API 30 the installer comes from InstallSourceInfo; older levels, or a null result,
      // use getInstallerPackageName instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      {
        final InstallSourceInfo installInfo = packageManager.getInstallSourceInfo(packageName);
        if (installInfo != null)
          return installInfo.getInstallingPackageName();
      }
      return packageManager.getInstallerPackageName(packageName);

    } catch (PackageManager.NameNotFoundException e)
    {
      // An empty string marks a failed lookup, which is distinct from a null installer.
      return "";
    }
  }
}

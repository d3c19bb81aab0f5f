/*
 * Drives an embedded native text-to-speech engine: it loads text and speech data files, checks and
 * renews a license file, and synthesizes text on a background thread. synthesize resets per-run
 * state and starts a worker that calls initEngine, pushes configured parameters to the engine,
 * rechecks the license and runs the native synthesis. That native call feeds onAudioData and
 * onProgress, which stream audio to the listener and store numbered segments that nextSegment,
 * calcTextPosition and getTextPosition read back. Engine state, data paths, license state and the
 * single native handle are static, so every instance shares one engine. cancel and release
 * coordinate with the worker through the volatile cancelled and working flags and the class lock.
 */
package com.baidu.speechsynthesizer.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.baidu.speechsynthesizer.config.SynthConfig;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.Constants;
import com.baidu.speechsynthesizer.utility.DeviceIdUtil;
import com.baidu.speechsynthesizer.utility.stat.LicenseWriter;
import com.baidu.speechsynthesizer.utility.stat.StatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Receives the engine's audio and position callbacks, so synthesis output flows back into this
 * object's segment map and listener.
 */
public class SpeechSynthesizerImpl extends BaseSynthesizer implements EmbeddedSynthesizerEngine.AudioListener, EmbeddedSynthesizerEngine.PositionListener
{
    /**
     * Hooks this instance into the engine's audio and position callbacks through static setters on
     * the engine class.
     */
    public SpeechSynthesizerImpl(Context context, SynthConfig config)
    {
        super(context, config);
        EmbeddedSynthesizerEngine.setAudioListener(this);
        EmbeddedSynthesizerEngine.setPositionListener(this);
    }
    
    @Override
    public int getEngineType()
    {
        return 1;
    }
    
    /**
     * Returns 0 on success or an error code, and 1007 when another caller is already inside. The
     * first call loads the engine. timeOut forces a release and full reload. Otherwise each data
     * path that differs from the loaded one is swapped in through reinitData; a failed swap still
     * yields 0 but leaves the old loaded path recorded, so the next call tries again.
     */
    public int initEngine(boolean timeOut)
    {
        int ret = 0;
        boolean busy;
        // Testing and setting the flag under one lock lets only one thread proceed; the others get
        // 1007.
        synchronized(initLock)
        {
            busy = initializing;
            initializing = true;
        }
        // The losing caller must not clear initializing, because the thread that set it still owns
        // it.
        if(busy)
        {
            ret = 1007;
            SpeechLogger.logE("some one other is initializing engine!");
        }
        else
        {
            if(!engineInitialized)
            {
                ret = initEngineInternal();
                if(ret == 0)
                {
                    engineInitialized = true;
                } else
                {
                    // Clearing the flag before the early return lets a later call retry; without
                    // it every future call would report busy.
                    initializing = false;
                    return ret;
                }
            } else
            if(timeOut)
            {
                // release cancels any running synthesis, uninitializes the native engine and nulls
                // engine, so initEngineInternal builds everything again.
                release();
                ret = initEngineInternal();
                if(ret == 0)
                {
                    engineInitialized = true;
                } else
                {
                    initializing = false;
                    return ret;
                }
            } else
            if(!loadedTextDataPath.equals(textDataPath) || !loadedSpeechDataPath.equals(speechDataPath))
            {
                if(!loadedTextDataPath.equals(textDataPath))
                {
                    SpeechLogger.logD((new StringBuilder("ReInit Embedded TTS Engine from ")).append(loadedTextDataPath).append(" to ").append(textDataPath).toString());
                    // Only a successful reload updates the recorded path, so a failed one is
                    // retried on the next call.
                    if(reinitData(textDataPath) == 0)
                        loadedTextDataPath = textDataPath;
                }
                if(!loadedSpeechDataPath.equals(speechDataPath))
                {
                    SpeechLogger.logD((new StringBuilder("ReInit Embedded TTS Engine from ")).append(loadedSpeechDataPath).append(" to ").append(speechDataPath).toString());
                    if(reinitData(speechDataPath) == 0)
                        loadedSpeechDataPath = speechDataPath;
                }
            }
            // Reached on every non-busy path that has not already returned, so the flag is always
            // cleared by its owner.
            initializing = false;
            ret = 0;
        }
        return ret;
    }
    
    /**
     * Creates the engine object if release dropped it, then the license must pass before native
     * init receives both data paths. License failures go through mapErrorCode, native failures
     * through convertError, and a missing native library gives 2014.
     */
    private int initEngineInternal()
    {
        // checkLicense returns 4 while engine is null, so the object must exist before the license
        // check.
        if(engine == null)
            engine = new EmbeddedSynthesizerEngine();
        int ret = 0;
        try
        {
            if((ret = checkLicense(context)) != 0)
            {
                SpeechLogger.logE("bdTTSGetAuthorize failed!");
                ret = mapErrorCode(ret);
            } else
            {
                SpeechLogger.logD((new StringBuilder("mTTSTextDataFilePath: ")).append(textDataPath).toString());
                byte byteTextFilePath[] = toNullTerminatedBytes(textDataPath);
                SpeechLogger.logD((new StringBuilder("mTTSSpeechDataFilePath: ")).append(speechDataPath).toString());
                byte byteSpeechFilePath[] = toNullTerminatedBytes(speechDataPath);
                long b = System.currentTimeMillis();
                // handles is passed so the native side can store the engine handle that every
                // later native call reads from handles[0].
                ret = EmbeddedSynthesizerEngine.bdTTSEngineInit(byteTextFilePath, byteSpeechFilePath, handles);
                SpeechLogger.logD((new StringBuilder("Init time is: ")).append(System.currentTimeMillis() - b).append("ms").toString());
                // The loaded paths are recorded even when native init fails.
                loadedTextDataPath = textDataPath;
                loadedSpeechDataPath = speechDataPath;
                if(ret != 0)
                {
                    SpeechLogger.logE("bdTTSEngineInit failed!");
                    ret = EmbeddedSynthesizerEngine.convertError(ret);
                }
            }
        }
        catch(UnsatisfiedLinkError e)
        {
            e.printStackTrace();
            return 2014;
        }
        return ret;
    }
    
    /**
     * Swaps one data file into the running engine. Returns 2002 before initialization, a mapped
     * license code if the license check fails, a converted native code, or 2014 when the native
     * method is missing.
     */
    public int reinitData(String dataPath)
    {
        int ret = 0;
        if(!engineInitialized)
        {
            ret = 2002;
        } else
        {
            if((ret = checkLicense(context)) != 0)
            {
                SpeechLogger.logE("bdTTSGetAuthorize failed!");
                ret = mapErrorCode(ret);
            } else
            {
                SpeechLogger.logD((new StringBuilder("dataFilePath: ")).append(dataPath).toString());
                byte byteFilePath[] = toNullTerminatedBytes(dataPath);
                try
                {
                    int nRet = EmbeddedSynthesizerEngine.bdTTSReInitData(byteFilePath, handles[0]);
                    if(nRet != 0)
                    {
                        SpeechLogger.logE("bdTTSReInitData failed!");
                        ret = EmbeddedSynthesizerEngine.convertError(nRet);
                    } else
                    {
                        SpeechLogger.logD("bdTTSReInitData success");
                    }
                }
                catch(UnsatisfiedLinkError e)
                {
                    e.printStackTrace();
                    return 2014;
                }
            }
        }
        return ret;
    }
    
    // The native engine expects C-style, zero-terminated path strings.
    private byte[] toNullTerminatedBytes(String path)
    {
        // A null path becomes an empty one, which yields a single zero byte.
        if(path == null)
            path = "";
        // Uses the platform default charset; for "abc" the result is four bytes, the three
        // characters followed by 0.
        byte byteFilePath[] = path.getBytes();
        byte byteNull[] = {
            0x00
        };
        byte bNullTerminatedString[] = new byte[byteFilePath.length + 1];
        System.arraycopy(byteFilePath, 0, bNullTerminatedString, 0, byteFilePath.length);
        System.arraycopy(byteNull, 0, bNullTerminatedString, byteFilePath.length, byteNull.length);
        return bNullTerminatedString;
    }
    
    // Maps the result of checkLicense to the SDK error code.
    private int mapErrorCode(int ret)
    {
        int mappedCode = -1;
        // Only results 1 to 4 from checkLicense have a mapping; any other value, 0 included,
        // yields -1, which is why callers pass only nonzero results. For example 4, returned while
        // engine is null, becomes 1008.
        switch(ret)
        {
        case 2:
            mappedCode = 1001;
            break;
        case 1:
            mappedCode = 1002;
            break;
        case 3:
            mappedCode = 1003;
            break;
        case 4:
            mappedCode = 1008;
            break;
        }
        return mappedCode;
    }
    
    /**
     * Loads an extra domain data file into the initialized engine; unlike reinitData it makes no
     * license check. Returns 2002 before initialization, a converted native code, or 2014 when the
     * native method is missing.
     */
    public int initDomainData(String domainDataPath)
    {
        int ret = 0;
        if(!engineInitialized)
        {
            ret = 2002;
        } else
        {
            byte byteFilePath[] = toNullTerminatedBytes(domainDataPath);
            try
            {
                int nRet = EmbeddedSynthesizerEngine.bdTTSDomainDataInit(byteFilePath, handles[0]);
                if(nRet != 0)
                {
                    SpeechLogger.logE("bdTTSDomainDataInit failed!");
                    return EmbeddedSynthesizerEngine.convertError(nRet);
                } else
                {
                    SpeechLogger.logD("bdTTSDomainDataInit success");
                }
            }
            catch(UnsatisfiedLinkError e)
            {
                e.printStackTrace();
                return 2014;
            }
        }
        return ret;
    }

    /**
     * Unloads domain data from the initialized engine, with the same return codes as
     * initDomainData.
     */
    public int uninitDomainData()
    {
        int ret = 0;
        if(!engineInitialized)
        {
            ret = 2002;
        } else
        {
            try
            {
                int nRet = EmbeddedSynthesizerEngine.bdTTSDomainDataUninit(handles[0]);
                if(nRet != 0)
                {
                    SpeechLogger.logE("bdTTSDomainDataUninit failed!");
                    return EmbeddedSynthesizerEngine.convertError(nRet);
                } else
                {
                    SpeechLogger.logD("bdTTSDomainDataUninit success");
                }
            }
            catch(UnsatisfiedLinkError e)
            {
                e.printStackTrace();
                return 2014;
            }
        }
        return ret;
    }
    
    @Override
    protected void resetState()
    {
        hasAudio = false;
        cancelled = false;
        index = 1;
        progress = 0;
        super.resetState();
    }
    
    @Override
    public void cancel()
    {
        SpeechLogger.logD("cancel engine...");
        cancelled = true;
        // Wait until the synthesis thread has stopped working.
        do
        {
            try
            {
                Thread.sleep(100L);
                SpeechLogger.logD("wait engine...");
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
                // An interrupt abandons the wait, so the worker may still be running when cancel
                // returns.
                return;
            }
            SpeechLogger.logD((new StringBuilder("isWorking: ")).append(working ? "true" : "false").toString());
        } while(working);
        SpeechLogger.logD("engine canceled!");
    }
    
    /**
     * Static, so the new path applies to every instance and is loaded on the next initEngine call.
     */
    public static void setTextDataPath(String t)
    {
        textDataPath = t;
    }

    public static void setSpeechDataPath(String s)
    {
        speechDataPath = s;
    }

    /**
     * checkLicense replaces this with the default path when none is set or when the default
     * license file exists.
     */
    public static void setLicensePath(String l)
    {
        licensePath = l;
    }

    @Override
    public void synthesize(final String text, boolean realTime)
    {
        // realtime decides whether the trial message may be prepended: with synthCount at 0, 20 or
        // 40 the prefix is added, at 1 to 19 it is not, and synthCount rises only after a
        // successful, uncancelled run.
        realtime = realTime;
        // With a trial license the expiry notice is spoken on every 20th synthesis.
        if(realtime)
            addTrialPrefix = synthCount % 20 == 0;
        else
            addTrialPrefix = false;
        // When savePcm is set the previous capture file is deleted and reopened for appending, so
        // it holds only this run's audio; onAudioData writes to it and the worker closes it after
        // a successful synthesis.
        if(savePcm)
            try
            {
                String filePath = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/tts/tts.pcm").toString();
                File file = new File(filePath);
                file.delete();
                pcmStream = new FileOutputStream(filePath, true);
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
            }
        // Must run before the thread starts, since the callbacks the thread triggers update index,
        // progress and the segment map.
        resetState();
        synthThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                SpeechLogger.logD((new StringBuilder("synthesizeThread priority is: ")).append(Thread.currentThread().getPriority()).toString());
                // working is set before initEngine so that cancel's wait also covers
                // initialization.
                working = true;
                int ret = initEngine(false);
                if(ret != 0)
                {
                    onSynthesisError(ret);
                } else
                {
                    // release holds this same lock while uninitializing, so engine cannot be
                    // nulled between this check and the parameter calls.
                    synchronized(SpeechSynthesizerImpl.class)
                    {
                        if(engine == null)
                        {
                            SpeechLogger.logE("mSOSynthesizer released!");
                            onSynthesisError(5);
                            return;
                        }
                        try
                        {
                            // Parameters 0 and 18 are set first and a failure of either ends the
                            // run, while failures of configured parameters below are only logged.
                            if(0 != (ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 0, 0L)))
                            {
                                SpeechLogger.logE("bdTTSSetParam(callback_output) failed!");
                                onSynthesisError(ret = EmbeddedSynthesizerEngine.convertError(ret));
                                return;
                            }
                            if(0 != (ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 18, 0L)))
                            {
                                SpeechLogger.logE("bdTTSSetParam(callback_tts_position_output) failed!");
                                onSynthesisError(ret = EmbeddedSynthesizerEngine.convertError(ret));
                                return;
                            }
                            if(config != null)
                            {
                                // Each config value is parsed as an int first, then as a float,
                                // and values that parse as neither are skipped; "5" sends the int
                                // form, "5.5" the float form.
                                Map params = config.getParams();
                                Iterator iterator = params.entrySet().iterator();
                                do
                                {
                                    if(!iterator.hasNext())
                                        break;
                                    Map.Entry entry = (Map.Entry)iterator.next();
                                    String val = (String)entry.getValue();
                                    boolean isInt = true;
                                    int intVal = 0;
                                    float floatVal = 0.0F;
                                    try
                                    {
                                        intVal = Integer.parseInt(val);
                                    }
                                    catch(Exception e)
                                    {
                                        try
                                        {
                                            floatVal = Float.parseFloat(val);
                                            isInt = false;
                                        }
                                        catch(Exception e3)
                                        {
                                            SpeechLogger.logE((new StringBuilder("param ")).append((String)entry.getKey()).append(" invalid!").toString());
                                            // In this do-while(true), continue re-evaluates the
                                            // always-true condition and moves on to the next
                                            // entry.
                                            continue;
                                        }
                                    }
                                    // Only vol, spd and pit accept floats; the other recognized
                                    // keys always send intVal, which stays 0 when the value parsed
                                    // only as a float. Unknown keys are skipped without touching
                                    // ret.
                                    if(((String)entry.getKey()).equals("vol"))
                                        if(isInt)
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 5, intVal);
                                        else
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParamFloat(SpeechSynthesizerImpl.handles[0], 5, floatVal);
                                    else
                                    if(((String)entry.getKey()).equals("spd"))
                                        if(isInt)
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 6, intVal);
                                        else
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParamFloat(SpeechSynthesizerImpl.handles[0], 6, floatVal);
                                    else
                                    if(((String)entry.getKey()).equals("pit"))
                                        if(isInt)
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 7, intVal);
                                        else
                                            ret = EmbeddedSynthesizerEngine.bdTTSSetParamFloat(SpeechSynthesizerImpl.handles[0], 7, floatVal);
                                    else
                                    if(((String)entry.getKey()).equals("tts_vocoder_optimization"))
                                        ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 17, intVal);
                                    else
                                    if(((String)entry.getKey()).equals("sample_rate"))
                                        ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 19, intVal);
                                    else
                                    if(((String)entry.getKey()).equals("custom_synth"))
                                        ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 20, intVal);
                                    else
                                    if(((String)entry.getKey()).equals("open_xml"))
                                        ret = EmbeddedSynthesizerEngine.bdTTSSetParam(SpeechSynthesizerImpl.handles[0], 9, intVal);
                                    else
                                        continue;
                                    // The success log prints intVal, which is 0 for a float value.
                                    if(ret == 0)
                                        SpeechLogger.logD((new StringBuilder("bdTTSSetParam: ")).append((String)entry.getKey()).append(" = ").append(intVal).toString());
                                    else
                                        SpeechLogger.logE((new StringBuilder("bdTTSSetParam: ")).append((String)entry.getKey()).append(" failed! ret = ").append(ret).toString());
                                } while(true);
                            }
                        }
                        catch(UnsatisfiedLinkError e)
                        {
                            // A missing native method here is only logged, and the run still goes
                            // on to the license check and synthesis.
                            SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
                        }
                    }
                    try
                    {
                        // Checking again right before synthesis makes trialLicense and
                        // trialMessage current when the prefix is built.
                        if((ret = checkLicense(context)) != 0)
                        {
                            SpeechLogger.logE("bdTTSGetAuthorize failed!");
                            ret = mapErrorCode(ret);
                            onSynthesisError(ret);
                        } else
                        if(cancelled)
                        {
                            // Code 5 marks cancellation; onSynthesisError does not notify the
                            // listener for it.
                            onSynthesisError(5);
                        } else
                        {
                            String realString = text;
                            // Putting the message in front of the text is why onProgress and
                            // getTextPosition subtract its length from positions.
                            if(addTrialPrefix && trialLicense && trialMessage.length() >= 0)
                                realString = (new StringBuilder(String.valueOf(trialMessage))).append(realString).toString();
                            SpeechLogger.logD((new StringBuilder("engine start synthesis text: ")).append(realString).toString());
                            synchronized(SpeechSynthesizerImpl.class)
                            {
                                if(engine == null)
                                {
                                    SpeechLogger.logE("mSOSynthesizer released!");
                                    onSynthesisError(5);
                                    return;
                                }
                                // The native call blocks while it feeds onAudioData and
                                // onProgress, and it runs under the class lock, so release waits
                                // for it to return. A device without the GBK charset reaches the
                                // UnsupportedEncodingException branch and code 2013.
                                ret = EmbeddedSynthesizerEngine.bdTTSSynthesis(SpeechSynthesizerImpl.handles[0], realString.getBytes("gbk"), realString.getBytes("gbk").length);
                            }
                            if(ret != 0)
                            {
                                SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                                onSynthesisError(ret = EmbeddedSynthesizerEngine.convertError(ret));
                            } else
                            {
                                if(savePcm)
                                    try
                                    {
                                        pcmStream.close();
                                    }
                                    catch(IOException e)
                                    {
                                        e.printStackTrace();
                                    }
                                // cancelled may have been set while the engine ran; only an
                                // uncancelled run counts toward synthCount and reports 0.
                                if(!cancelled)
                                {
                                    synthCount = synthCount + 1;
                                    onSynthesisError(0);
                                } else
                                {
                                    onSynthesisError(5);
                                }
                            }
                        }
                    }
                    catch(UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                        onSynthesisError(2013);
                    }
                    catch(UnsatisfiedLinkError e2)
                    {
                        e2.printStackTrace();
                        onSynthesisError(2014);
                    }
                }
            }
        });
        // Priority defaults to 5 and tts_thread_priority overrides it. A missing key also lands in
        // the NumberFormatException branch, because parseInt rejects null. A value outside 1 to 10
        // makes setPriority throw, and the thread keeps its inherited priority.
        int priority = 5;
        if(config != null)
            try
            {
                priority = Integer.parseInt((String)config.getParams().get("tts_thread_priority"));
            }
            catch(NumberFormatException e)
            {
                priority = 5;
                SpeechLogger.logE("param tts_thread_priority invalid!");
            }
        try
        {
            synthThread.setPriority(priority);
        }
        catch(IllegalArgumentException e)
        {
            SpeechLogger.logE("setPriority should in [1, 10]");
        }
        synthThread.start();
    }
    
    /**
     * Ends a run: clears working, which releases cancel's wait, marks the base class finished so
     * isAllDataConsumed can turn true, and passes the code to the listener unless it is 5. Success
     * arrives here as 0.
     */
    private void onSynthesisError(int errcode)
    {
        working = false;
        SpeechLogger.logD((new StringBuilder("isWorking: ")).append(working ? "true" : "false").toString());
        setFinished(true);
        SpeechLogger.logD((new StringBuilder("engine exit with error: ")).append(errcode).toString());
        if(errcode != 5)
            listener.onSynthesisEnd(this, errcode);
    }

    public static boolean isTrialLicense()
    {
        return trialLicense;
    }

    public static String getTrialMessage()
    {
        return trialMessage;
    }

    /**
     * Resolves the license path, downloads a license when the file is missing, verifies it and
     * sets trialLicense and trialMessage. Returns 0 when the license is usable, 1 when
     * verification fails, 2 when no license can be obtained and 4 while engine is null;
     * mapErrorCode turns these into SDK codes. Being static synchronized, concurrent checks run
     * one at a time.
     */
    public static synchronized int checkLicense(final Context context)
    {
        if(engine == null)
            return 4;
        // The default path is computed once: the app's data directory when the package is found,
        // otherwise a folder under external storage.
        if(defaultLicensePath == null)
        {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            try
            {
                PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
                String dataDir = pkgInfo.applicationInfo.dataDir;
                defaultLicensePath = (new StringBuilder(String.valueOf(dataDir))).append("/").append("baidu_tts_licence.dat").toString();
            }
            catch(PackageManager.NameNotFoundException e)
            {
                defaultLicensePath = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/baidu/tts/baidu_tts_licence.dat").toString();
                SpeechLogger.logW((new StringBuilder("Error package name not found ")).append(e).toString());
            }
        }
        // The default path wins whenever its file exists, even over a path from setLicensePath; a
        // custom path survives only when no default file is present.
        if(licensePath == null || (new File(defaultLicensePath)).exists())
        {
            licensePath = defaultLicensePath;
            SpeechLogger.logD((new StringBuilder("using default license path: ")).append(defaultLicensePath).toString());
        }
        SpeechLogger.logD((new StringBuilder("mTTSLicenseFilePath: ")).append(licensePath).toString());
        final String cuid = DeviceIdUtil.getCuid(context);
        String stat = null;
        // A missing file triggers a download to licensePath, and a negative result ends the check
        // with 2.
        if(!(new File(licensePath)).exists())
        {
            stat = StatUtil.getStat(context, null);
            int ret = EmbeddedSynthesizerEngine.bdTTSGetLicense(context, SynthConfig.getAppId(), cuid, stat, Constants.SDK_INFO, licensePath);
            SpeechLogger.logD((new StringBuilder("bdTTSGetLicense ret ")).append(ret).toString());
            SpeechLogger.logV((new StringBuilder("cuid: ")).append(cuid).append(", stat: ").append(stat).toString());
            if(ret < 0)
            {
                trialMessage = "";
                return 2;
            }
        }
        // A 32-byte buffer that the native verifier fills.
        byte appID[] = new byte[32];
        SpeechLogger.logD((new StringBuilder("bdTTSVerifyLicense: ")).append(context).append(", cuid: ").append(cuid).append(", license: ").append(licensePath).append(", appID len: ").append(appID.length).toString());
        int authRet = EmbeddedSynthesizerEngine.bdTTSVerifyLicense(context, SynthConfig.getAppId(), cuid, licensePath, appID);
        String appIdStr = new String(appID);
        if(appIdStr != null)
        {
            // Only the text before the marker "end" is handed to a LicenseWriter, which is then
            // started.
            int endIndex = appIdStr.indexOf("end");
            if(endIndex != -1)
            {
                String formatedAppIdStr = appIdStr.substring(0, endIndex);
                LicenseWriter writer = new LicenseWriter(context, formatedAppIdStr);
                writer.start();
            }
        }
        SpeechLogger.logD((new StringBuilder("bdTTSVerifyLicense authRet ")).append(authRet).toString());
        SpeechLogger.logV((new StringBuilder("appIdStr: ")).append(appIdStr).toString());
        // Values of 1000 and above mark a trial license; the remainder is the number of days left.
        if(authRet >= 0)
            if(authRet < 1000)
            {
                trialLicense = false;
                trialMessage = "";
            } else
            {
                trialLicense = true;
                // For authRet 1030 the message is formatted with 30 days.
                trialMessage = String.format(Locale.US, "\u767E\u5EA6\u8BED\u97F3\u8BD5\u7528\u670D\u52A1%d\u5929\u540E\u5230\u671F\uff0C", new Object[] {
                    Integer.valueOf(authRet - 1000)
                });
            }
        else
        if(authRet == -6)
        {
            // Fetch a new license in the background and keep the current one for now.
            if(!licenseRefreshed)
                (new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Recomputes stat and falls back to the default path when the current file
                        // is not writable. licenseRefreshed stops further refresh threads once a
                        // download returns a positive value, and the check itself returns 0 in the
                        // meantime.
                        String stat = StatUtil.getStat(context, null).toString();
                        if(!(new File(licensePath)).canWrite())
                        {
                            licensePath = defaultLicensePath;
                            SpeechLogger.logD((new StringBuilder("using default license path: ")).append(defaultLicensePath).toString());
                        }
                        int ret = EmbeddedSynthesizerEngine.bdTTSGetLicense(context, SynthConfig.getAppId(), cuid, stat, Constants.SDK_INFO, licensePath);
                        SpeechLogger.logD((new StringBuilder("bdTTSGetLicense ret = ")).append(ret).toString());
                        SpeechLogger.logV((new StringBuilder("cuid: ")).append(cuid).append(", stat: ").append(stat).toString());
                        if(ret > 0)
                            licenseRefreshed = true;
                    }
                })).start();
        } else
        if(authRet != -5 && authRet != -10)
        {
            // Any other negative result except -5 and -10 sets the fixed expiry message and
            // returns 1 without trying to fetch a new license.
            trialMessage = "\u767E\u5EA6\u8BED\u97F3\u8BD5\u7528\u670D\u52A1\u5DF2\u7ECF\u5230\u671F\uff0C\u8BF7\u53CA\u65F6\u66F4\u65B0\u6388\u6743\uff0C";
            return 1;
        } else
        {
            // For -5 and -10 a new license is downloaded on this thread, and a positive download
            // result is required before verifying again.
            SpeechLogger.logD("license expired, try get new one...");
            stat = StatUtil.getStat(context, null).toString();
            if(!(new File(licensePath)).canWrite())
            {
                licensePath = defaultLicensePath;
                SpeechLogger.logD((new StringBuilder("using default license path: ")).append(defaultLicensePath).toString());
            }
            int ret = EmbeddedSynthesizerEngine.bdTTSGetLicense(context, SynthConfig.getAppId(), cuid, stat, Constants.SDK_INFO, licensePath);
            SpeechLogger.logD((new StringBuilder("bdTTSGetLicense ret = ")).append(ret).toString());
            SpeechLogger.logV((new StringBuilder("cuid: ")).append(cuid).append(", stat: ").append(stat).toString());
            if(ret > 0)
            {
                // Verification is repeated with the same buffer and classified the same way as the
                // first result.
                authRet = EmbeddedSynthesizerEngine.bdTTSVerifyLicense(context, SynthConfig.getAppId(), cuid, licensePath, appID);
                SpeechLogger.logD((new StringBuilder("bdTTSVerifyLicense ret = ")).append(authRet).toString());
                if(authRet >= 0)
                    if(authRet < 1000)
                    {
                        trialLicense = false;
                        trialMessage = "";
                    } else
                    {
                        trialLicense = true;
                        trialMessage = String.format(Locale.US, "\u767E\u5EA6\u8BED\u97F3\u8BD5\u7528\u670D\u52A1%d\u5929\u540E\u5230\u671F\uff0C", new Object[] {
                            Integer.valueOf(authRet - 1000)
                        });
                    }
                else
                {
                    // The fresh license also failed verification, so the result is 1.
                    trialMessage = "\u767E\u5EA6\u8BED\u97F3\u8BD5\u7528\u670D\u52A1\u5DF2\u7ECF\u5230\u671F\uff0C\u8BF7\u53CA\u65F6\u66F4\u65B0\u6388\u6743\uff0C";
                    return 1;
                }
            } else
            {
                // The download itself failed, so the result is 2.
                trialMessage = "\u767E\u5EA6\u8BED\u97F3\u8BD5\u7528\u670D\u52A1\u5DF2\u7ECF\u5230\u671F\uff0C\u8BF7\u53CA\u65F6\u66F4\u65B0\u6388\u6743\uff0C";
                return 2;
            }
        }
        // Reached for a full or trial license and while a -6 refresh runs in the background.
        return 0;
    }
    
    @Override
    public int onAudioData(byte abAudioData[])
    {
        boolean end = false;
        SpeechLogger.logV((new StringBuilder("new_audio_data_callback: ")).append(abAudioData.length).toString());
        if(!hasAudio)
            hasAudio = true;
        listener.onSynthesisData(this, abAudioData, false);
        if(saveSegments)
        {
            if(savePcm)
                try
                {
                    pcmStream.write(abAudioData);
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            AudioSegment segment = new AudioSegment();
            segment.data = abAudioData;
            segment.sequence = index;
            segment.textPosition = progress;
            // Segment 1 starts the running total; later ones add to the previous segment's total,
            // which must already be in the map.
            if(index == 1)
                segment.totalLength = abAudioData.length;
            else
                segment.totalLength = ((AudioSegment)segments.get(index - 1)).totalLength + abAudioData.length;
            addSegment(segment);
            // index now points one past the last stored segment.
            index++;
        }
        // A negative result tells the native engine to stop.
        if(cancelled)
            end = true;
        int i = end ? -1 : 0;
        return i;
    }

    @Override
    public int onProgress(int offset)
    {
        SpeechLogger.logV((new StringBuilder("new_progress_callback: ")).append(offset).toString());
        progress = offset;
        // index - 1 is the segment just added, so the position reported after a chunk becomes that
        // chunk's textPosition.
        if(saveSegments && segments.get(index - 1) != null)
            ((AudioSegment)segments.get(index - 1)).textPosition = progress;
        if(addTrialPrefix && trialLicense && trialMessage.length() > 0)
            if(offset <= trialMessage.length())
                offset = 0;
            else
                offset -= trialMessage.length();
        listener.onSynthesisProgress(this, offset);
        return 0;
    }

    /**
     * Keyed by the absolute sequence number under the map's lock, which nextSegment also takes; a
     * repeated sequence replaces the earlier segment.
     */
    public void addSegment(AudioSegment segment)
    {
        synchronized(segments)
        {
            segments.put(Math.abs(segment.sequence), segment);
            SpeechLogger.logV((new StringBuilder("received data length: ")).append(segment.data.length).toString());
        }
    }

    // Interpolates the text position for a byte offset from the positions recorded with the segments.
    public int calcTextPosition(int segmentIndex, int byteOffset)
    {
        int position;
        if(byteOffset <= 0)
        {
            position = 0;
        } else
        {
            // Offsets at or past the last segment's total length skip interpolation and return the
            // latest progress.
            if(byteOffset < segments.get(index - 1).totalLength)
            {
                // Walks down from segmentIndex until a segment ends at or before the offset; an
                // exact end returns that segment's position directly.
                while(true)
                {
                    if(segmentIndex < 1)
                    {
                        segmentIndex = 0;
                        break;
                    }
                    if(segments.get(segmentIndex).totalLength == byteOffset)
                        return segments.get(segmentIndex).textPosition;
                    if(segments.get(segmentIndex).totalLength < byteOffset)
                        break;
                    segmentIndex--;
                }
                // No earlier segment ends before the offset, so it interpolates from position 0 at
                // byte 0 to segment 1: offset 50 with segment 1 at 100 bytes and position 4 gives
                // 2.
                if(segmentIndex == 0)
                {
                    segmentIndex++;
                    AudioSegment next = segments.get(segmentIndex);
                    return byteOffset * next.textPosition / next.totalLength;
                }
                // Linear interpolation with integer division between the segment ending before the
                // offset and the one after it: totals 100 and 180 with positions 4 and 10 make
                // offset 140 give 40 * 6 / 80 + 4 = 7.
                AudioSegment previous = segments.get(segmentIndex);
                segmentIndex++;
                AudioSegment next = segments.get(segmentIndex);
                return (byteOffset - previous.totalLength) * (next.textPosition - previous.textPosition) / (next.totalLength - previous.totalLength) + previous.textPosition;
            }
            position = progress;
        }
        return position;
    }

    @Override
    public int getTextPosition(int segmentIndex, int byteOffset)
    {
        int position = calcTextPosition(segmentIndex, byteOffset);
        if(addTrialPrefix && trialLicense && trialMessage.length() > 0)
            if(position <= trialMessage.length())
                position = 0;
            else
                position -= trialMessage.length();
        return position;
    }

    @Override
    public boolean isAllDataConsumed()
    {
        return finished && readIndex >= segments.size();
    }

    @Override
    public AudioSegment nextSegment()
    {
        synchronized(segments)
        {
            AudioSegment segment;
            if(!hasNextSegment())
            {
                segment = null;
            } else
            {
                segment = segments.get(readIndex + 1);
                readIndex++;
            }
            return segment;
        }
    }

    /**
     * Cancels any running synthesis, then, under the class lock the worker holds around parameter
     * setting and synthesis, uninitializes the native engine and nulls engine. An uninit failure
     * is only logged, so the state is reset anyway. A later initEngine recreates the engine, and a
     * worker that finds engine null ends with code 5.
     */
    public void release()
    {
        cancel();
        if(engineInitialized)
        {
            synchronized(SpeechSynthesizerImpl.class)
            {
                long b = System.currentTimeMillis();
                try
                {
                    int nRet = EmbeddedSynthesizerEngine.bdTTSEngineUninit(handles[0]);
                    if(nRet != 0)
                        SpeechLogger.logW((new StringBuilder("bdTTSEngineUninit ret = ")).append(nRet).toString());
                }
                catch(UnsatisfiedLinkError e)
                {
                    e.printStackTrace();
                }
                SpeechLogger.logD((new StringBuilder("UnInit time is: ")).append(System.currentTimeMillis() - b).append("ms").toString());
                engineInitialized = false;
                engine = null;
            }
        }
    }
    
    /**
     * Null after release, which makes checkLicense return 4 and the worker stop with code 5;
     * volatile so the worker sees release's write.
     */
    private static volatile EmbeddedSynthesizerEngine engine = new EmbeddedSynthesizerEngine();
    /**
     * Set once a background refresh after result -6 downloads successfully; after that no further
     * refresh threads start.
     */
    private static boolean licenseRefreshed = false;
    private boolean hasAudio = false;
    /**
     * Written by cancel on the caller's thread and read by the worker and onAudioData.
     */
    private volatile boolean cancelled = false;
    /**
     * True from the worker's start until onSynthesisError; cancel polls it.
     */
    private volatile boolean working = false;
    private boolean realtime = true;
    /**
     * Whether this run's text carries the trial message, which shifts every reported position by
     * the message length.
     */
    private boolean addTrialPrefix = false;
    private Thread synthThread;

    private static String textDataPath;

    private static String speechDataPath;

    private static FileOutputStream pcmStream;

    /**
     * Set under initLock by the thread that wins entry to initEngine and cleared only by that
     * thread.
     */
    private static volatile boolean initializing = false;

    private static final Object initLock = new Object();

    private static boolean engineInitialized = false;

    private static boolean savePcm = false;

    /**
     * Paths the native engine actually holds, compared with textDataPath and speechDataPath to
     * decide whether reinitData is needed.
     */
    private static String loadedTextDataPath = null;

    private static String loadedSpeechDataPath = null;

    private static String licensePath = null;

    /**
     * Computed on the first checkLicense call and reused afterwards.
     */
    private static String defaultLicensePath = null;

    /**
     * Starts true and becomes false only after a verification result from 0 to 999.
     */
    private static boolean trialLicense = true;

    private static String trialMessage = "";

    /**
     * Counts successful runs across all instances and drives the every-20th prefix.
     */
    private static int synthCount = 0;

    /**
     * A one-element array into which native init writes the engine handle; later native calls read
     * handles[0].
     */
    private static int handles[] = new int[1];

    /**
     * Sequence number for the next stored segment, reset to 1 by resetState.
     */
    private int index;

    /**
     * The last offset from onProgress, before any prefix adjustment.
     */
    private int progress;
}

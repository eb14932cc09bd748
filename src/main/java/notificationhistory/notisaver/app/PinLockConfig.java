/*
 * Keeps the app lock settings in one process-wide object backed by SharedPreferences: the lock
 * flag, lock type, PIN, security question and answer, and the thumb-support flag. The constructor
 * loads the stored values into fields. The setters change only those fields, so a caller must call
 * saveInfo afterwards or the change is lost when the process restarts. clear wipes the file and
 * drops the cached instance, so the next getInstance reads the stored state again.
 */
package notificationhistory.notisaver.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PinLockConfig
{
    /**
     * This value is meant for LOCK_TYPE, but nothing in this class checks lockType against it.
     */
    public static final String LOCK_TYPE_PIN = "lock_type_pin";

    // SharedPreferences tags
    public static final String IS_LOCK_SET = "is_lock_set";
    public static final String LOCK_TYPE = "lock_type";
    public static final String PIN = "pin";
    public static final String SECURITY_QUESTION = "security_question";
    public static final String SECURITY_ANSWER = "security_answer";
    public static final String IS_THUMB_SUPPORTED = "is_thumb_supported";

    /**
     * Cached singleton built from the first Context passed in; later Contexts are ignored until
     * clear resets it.
     */
    private static PinLockConfig sInstance;
    private SharedPreferences mSharedPref;

    private boolean mIsLockSet = false;
    private boolean mIsThumbSupported = false;

    private String mLockType = "";
    private String mPin = "";
    private String mSecurityAnswer = "";
    private String mSecurityQuestion = "";

    private Context mContext;

    private PinLockConfig( Context context )
    {
        mContext = context;
        // This is the file name PreferenceManager uses for default preferences, so these keys sit
        // beside the app's other default settings.
        mSharedPref = mContext.getSharedPreferences( mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE );
        retrieveInfo();
    }

    public static PinLockConfig getInstance( Context context )
    {
        if( sInstance == null )
            sInstance = new PinLockConfig( context );

        return sInstance;
    }

    public void saveInfo()
    {

        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean( IS_LOCK_SET, mIsLockSet );
        editor.putString( LOCK_TYPE, mLockType );
        editor.putString( PIN, mPin );
        editor.putString( SECURITY_QUESTION, mSecurityQuestion );
        editor.putString( SECURITY_ANSWER, mSecurityAnswer );
        editor.putBoolean( IS_THUMB_SUPPORTED, mIsThumbSupported );

        // commit writes synchronously, so the values are on disk by the time saveInfo returns.
        editor.commit();
    }

    public void retrieveInfo()
    {
        // Missing keys fall back to false or the empty default, so a fresh install reads as no
        // lock set.
        mIsLockSet = mSharedPref.getBoolean( IS_LOCK_SET, false );
        mLockType = mSharedPref.getString( LOCK_TYPE, "" );
        mPin = mSharedPref.getString( PIN, "" );

        mSecurityQuestion = mSharedPref.getString( SECURITY_QUESTION, "" );
        mSecurityAnswer = mSharedPref.getString( SECURITY_ANSWER, "" );

        mIsThumbSupported = mSharedPref.getBoolean( IS_THUMB_SUPPORTED, false );

    }

    public void clear()
    {
        // This removes every key in the file, including any stored there besides the six written
        // here. Anyone still holding the old object keeps its now-stale fields.
        mSharedPref.edit().clear().commit();
        sInstance = null;
    }

    public boolean isLockSet()
    {
        return mIsLockSet;
    }

    public void setLockSet( boolean lockSet )
    {
        mIsLockSet = lockSet;
    }

    public String getLockType()
    {
        return mLockType;
    }

    public void setLockType( String lockType )
    {
        mLockType = lockType;
    }

    public String getPin()
    {
        return mPin;
    }

    public void setPin( String pin )
    {
        mPin = pin;
    }


    public String getSecurityQuestion()
    {
        return mSecurityQuestion;
    }

    public void setSecurityQuestion( String securityQuestion )
    {
        mSecurityQuestion = securityQuestion;
    }

    public String getSecurityAnswer()
    {
        return mSecurityAnswer;
    }

    public void setSecurityAnswer( String securityAnswer )
    {
        mSecurityAnswer = securityAnswer;
    }

    public boolean isThumbSupported()
    {
        return mIsThumbSupported;
    }

    public void setThumbSupported( boolean thumbSupported )
    {
        mIsThumbSupported = thumbSupported;
    }
}

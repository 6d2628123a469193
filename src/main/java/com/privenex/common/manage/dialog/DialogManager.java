/*
 * Process-wide singleton that holds one current dialog. show() records the type, builds the class
 * the DialogType maps to through its (Context, DialogType, DialogManager) constructor, and passes
 * the caller's arguments on to its show. The lifecycle methods forward to the dialog only while
 * one is held. The dialog's dismiss listener calls FinalizeDialogInstance to clear it, after which
 * isShowing and isValidType return false.
 */
package com.privenex.common.manage.dialog;

import android.content.Context;

import java.lang.reflect.Constructor;

public class DialogManager implements Finalizable {

    public interface Dialogable {
        void show(Object... a_args);
        void dismiss();
        void cancel();
        
        void onPause();
        void onResume();
        void onLocaleChanged();
        
        boolean isShowing();
    }
    
    /**
     * Each constant names the class that create() instantiates. That class's constructor then
     * switches on the constant to pick its message and the argument layout show expects.
     */
    public enum DialogType {
        SEARCH_RESULT               (OneButtonDialog.class),
        REPLACE_RESULT              (OneButtonDialog.class),
        
        SHEET_MERGE         (TwoButtonDialog.class),
        SHEET_DELETE        (TwoButtonDialog.class);
        
        private Class<?> mClass = null;
        
        private DialogType(Class<?> a_class) {
            mClass = a_class;
        }
        
        public Class<?> getDialogClass() {
            return mClass;
        }
    }
    
    private Dialogable mDialogInstance;

    private DialogType mType;
    
    private static DialogManager sInstance;
    
    /**
     * Created lazily on the first call, with no synchronization.
     */
    public static DialogManager instance() {
        if(sInstance == null)
            sInstance = new DialogManager();
        return sInstance;
    }
    
    @Override
    public void FinalizeDialogInstance() {
        mDialogInstance = null;
    }
    
    public void onPause() {
        if(mDialogInstance != null) {
            mDialogInstance.onPause();
        }
    }

    public void onResume() {
        if(mDialogInstance != null) {
            mDialogInstance.onResume();
        }
    }

    public void onDismiss() {
        if(mDialogInstance != null) {
            mDialogInstance.dismiss();
        }  
    }
    
    public void onCancel() {
        if(isShowing()) {
            mDialogInstance.cancel();
        }
    }
    
    public void onLocaleChanged() {
        if(mDialogInstance != null) {
            mDialogInstance.onLocaleChanged();
        }
    }

    public boolean isShowing() {
        return mDialogInstance == null ? false : mDialogInstance.isShowing();
    }
    
    /**
     * True only when a dialog is held and the last show() used a_type.
     */
    public boolean isValidType(DialogType a_type) {

        boolean isVaildInstance = mDialogInstance != null ? true : false;
        boolean isSameType = mType == a_type ? true : false; 

        return  (isVaildInstance && isSameType) ? true : false;
    }

    public void show(Context a_context, DialogType a_type, Object... a_args) {
        mType = a_type;
        
        // Passes sInstance rather than this as the finalizer; they are the same object when the
        // manager came from instance().
        mDialogInstance = create(a_context, a_type, sInstance);
        mDialogInstance.show(a_args);
    }
    
    /**
     * Every mapped class must declare a constructor with exactly these three parameter types. Any
     * reflective failure, including an exception thrown inside that constructor, is printed and
     * turns into a null return.
     */
    private Dialogable create(Context a_context, DialogType a_type, DialogManager a_Instance) {

        Constructor<?> con;
        Class<?> tempClass;

        try {
            tempClass = a_type.getDialogClass();
            con = tempClass.getDeclaredConstructor(Context.class, DialogType.class, DialogManager.class);
            mDialogInstance = (Dialogable) con.newInstance(a_context, a_type, a_Instance);
            return mDialogInstance;
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return null;
        }
    }
}

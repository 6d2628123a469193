/*
 * A lazily created singleton that opens dialogs. For the ContextType it is given, it reflectively
 * constructs the matching Contextable class with the caller's Context, passes on the listener and
 * arguments, and shows the dialog. It keeps the most recently created dialog so onLocaleChanged
 * can be forwarded to it.
 */
package com.privenex.common.manage.context;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Constructor;

public class ContextManager {
	private static ContextManager sInstance;
	
	private Contextable mContextMenu;
	public static ContextManager instance() {
		if (sInstance == null)
			sInstance = new ContextManager();
		return sInstance;
	}
	
	/**
	 * The listener and parameters are set before show() because show() reads them. If create()
	 * fails it returns null, and the calls that follow then throw a NullPointerException.
	 */
	public void show(Context a_context, ContextType a_type, DialogInterface.OnClickListener a_listener, Object... a_args) {
		mContextMenu = create(a_context, a_type);
		mContextMenu.setListener(a_listener);
		mContextMenu.setParameter(a_args);
		mContextMenu.show(a_type);
	}
	
	public void onLocaleChanged() {
		if (mContextMenu != null) {
			mContextMenu.onLocaleChanged();
		}
	}
	
	/**
	 * Each context class must declare a constructor that takes exactly one Context. Any reflection
	 * failure is printed to standard error and produces null.
	 */
	private Contextable create(Context a_context, ContextType a_type) {
		try {
			Class<?> dialogClass = a_type.getContextClass();
			Constructor<?> con = dialogClass.getDeclaredConstructor(new Class[] { Context.class });
			mContextMenu = (Contextable)con.newInstance(a_context);
			return mContextMenu;
		} catch (Exception e) {
			System.err.println(e.toString());
			return null;
		}
	}
	
	public interface Contextable {
		public void setParameter(Object... a_args);
		public void setListener(DialogInterface.OnClickListener a_listener);
		public void show(ContextType a_type);
		public void onLocaleChanged();
	}
	
	/**
	 * Each constant names the Contextable class that is instantiated for it.
	 */
	public enum ContextType {
		INSERT_IMAGE(InsertImgContext.class),
		;
		
		private Class<?> mClass;
		
		ContextType(Class<?> a_class) {
			mClass = a_class;
		}
		
		public Class<?> getContextClass() {
			return mClass;
		}
	}
}

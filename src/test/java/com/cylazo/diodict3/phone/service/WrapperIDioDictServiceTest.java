package com.cylazo.diodict3.phone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrapperIDioDictServiceTest {

	@Test
	public void findsAndExplainsWordThroughDictionaryApp() {
		Application app = RuntimeEnvironment.getApplication();
		DioDictService.install(app);

		WrapperIDioDictService dict = new WrapperIDioDictService(app, null, null);
		assertTrue(dict.bindservice());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dict.isServiceBinded());

		assertTrue(dict.searchWord("dict", 2820, 0));
		assertEquals("dictionary", dict.getKeyword());
		assertFalse(dict.isExactMatch());
		assertTrue(dict.getMeaning(dict.getKeyword(0), dict.getSuid(0), dict.getDicType(), 0, 0, 0, true));
		assertEquals("dictionary", dict.getMeaning(0).toString());
		assertTrue(dict.getMeaning(1).toString().startsWith("n. a book that lists"));

		assertFalse(dict.searchWord("zebra", 2820, 0));
	}
}

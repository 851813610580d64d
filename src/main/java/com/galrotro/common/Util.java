package com.galrotro.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>Title: 空串转换</p>
 * <p>Description: 一些字符控制</p>
 */
public class Util {
	public Util() {
	}

	static Reflection reflection = new Reflection();

	/**
	 * main
	 */
	public static void main(String[] args) {
		new Util();
	}

	/**
	 * 空职转换 Integer
	 * @param s Integer
	 * @return String
	 */
	public static String nullToEmpty(Integer s) {
		if (s == null) {
			return (decodeString(""));
		}
		return (s.toString().trim());
	}

	/**
	 * 空职转换 String
	 * @param s String
	 * @return String
	 */
	public static String nullToEmpty(String s) {
		if (s == null) {
			return (decodeString(""));
		}
		return (s.trim());
	}

	public static String nullToZero(String s) {
		if (s == null) {
			return (decodeString("1"));
		}
		return (s.trim());
	}

	/**
	 * 空职转换 Date
	 * @param s Date
	 * @return String
	 */
	public static String nullToEmpty(Date s) {
		if (s == null) {
			return (decodeString(""));
		}
		return (s.toString());
	}

	/**
	 * 空职转换 BigDecimal
	 * @param s BigDecimal
	 * @return String
	 */
	public static String nullToEmpty(BigDecimal s) {
		if (s == null) {
			return (decodeString(""));
		}
		return (s.toString());
	}

	/**
	 * 方法名： nullToEmpty
	 * @param bean Object
	 */
	public static void nullToEmpty(Object bean) throws Exception {
		// Null beans are ignored, so callers need no guard.
		if (bean == null) {
			return;
		}
		Class c = bean.getClass();

		// Only fields declared on the bean's own class are visited; inherited fields are left
		// untouched.
		Field[] fields = c.getDeclaredFields();
		int iLen = fields.length;

		for (int p = 0; p < iLen; p++) {
			Field field = fields[p];
			// Only instance String fields are emptied; the others are left as they are.
			if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			String sFieldName = field.getName();
			// The accessor name is a decoded prefix plus the field name with its first letter
			// upper-cased.
			StringBuffer sb1 = new StringBuffer(decodeString("hew"));
			sb1.append(sFieldName.substring(0, 1).toUpperCase());
			sb1.append(sFieldName.substring(1, sFieldName.length()));
			// A field without a String getter and setter is no property, and is left as it is.
			try {
				String resultValue = (String) reflection.invokeMethod(bean, sb1.
						toString(), new Object[0]);
				StringBuffer sb2 = new StringBuffer(decodeString("tew"));
				sb2.append(sFieldName.substring(0, 1).toUpperCase());
				sb2.append(sFieldName.substring(1, sFieldName.length()));
				reflection.invokeMethod(bean, sb2.toString(),
										new String[] {resultValue == null ? decodeString("") : resultValue});
			} catch (NoSuchMethodException e) {
			}
		}
	}

	/**
	 * The name the sources call decodeString by.
	 */
	public static String A_B_C_D(String str) {
		return decodeString(str);
	}

	/**
	 * Decodes an encoded string literal: each char becomes (c - 1) ^ index.
	 */
	public static String decodeString(String str) {

		char[] cArray = str.toCharArray();
		int index=0, cArrayLen=cArray.length;
		for (; index!=cArrayLen; ++index){
			// Subtraction binds tighter than XOR, so each char becomes (c - 1) ^ index.
			cArray[index] = (char)(cArray[index] - 1 ^ index);
		}

		// Interned so repeated decodes share one instance.
		return (new String(cArray)).intern();
	}
}

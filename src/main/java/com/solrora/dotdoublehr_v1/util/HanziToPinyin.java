/*
 * Splits text into tokens with pinyin4j: runs of characters below 256 form one LATIN token,
 * whitespace ends a run, and each other character becomes its own PINYIN token with uppercase
 * toneless pinyin, or UNKNOWN when pinyin4j has no reading. One lazily created instance holds the
 * shared output format.
 */
package com.solrora.dotdoublehr_v1.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字转拼音(pinyin4j)：把字符串切分成Token，汉字的target为大写拼音，连续的拉丁字母为一个Token
 */
public class HanziToPinyin {

	private static HanziToPinyin sInstance;

	private final HanyuPinyinOutputFormat format;

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		/** 原文 */
		public String source;
		/** 拼音(汉字)或原文(其它) */
		public String target;

		public Token() {
		}

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	private HanziToPinyin() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Toneless uppercase with ü written as V, so 绿 comes out as LV.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized HanziToPinyin getInstance() {
		if (sInstance == null) {
			sInstance = new HanziToPinyin();
		}
		return sInstance;
	}

	/**
	 * 切分input，空白字符分隔Token
	 */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (Character.isWhitespace(c)) {
				addLatin(tokens, latin);
			} else if (c < 256) {
				latin.append(c);
			} else {
				// Flushing first keeps tokens in input order: "ab张" gives LATIN "ab" then PINYIN 张
				// -> ZHANG.
				addLatin(tokens, latin);
				String pinyin = toPinyin(c);
				if (pinyin != null) {
					tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
				} else {
					tokens.add(new Token(Token.UNKNOWN, String.valueOf(c), String.valueOf(c)));
				}
			}
		}
		// Emits a trailing run not followed by whitespace or a character of 256 or above.
		addLatin(tokens, latin);
		return tokens;
	}

	private void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
		if (latin.length() > 0) {
			String text = latin.toString();
			tokens.add(new Token(Token.LATIN, text, text));
			// Reset so the shared builder starts the next run empty.
			latin.setLength(0);
		}
	}

	/**
	 * 单个汉字的拼音(多音字取第一个读音)，不是汉字时为null
	 */
	private String toPinyin(char c) {
		try {
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// Null or empty means pinyin4j has no reading for the character.
			if (pinyins != null && pinyins.length > 0) {
				return pinyins[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return null;
	}
}

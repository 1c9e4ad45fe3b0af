/*
 * A hyperlink entry with title and subtitle text, their color strings, a web url, a url scheme, a
 * position and a type. The type field is meant to be compared against the two constants, one
 * marking the app type and one the HTML5 type.
 */
package com.calbedor.main.discovery.bean;

public class EffectTextHyperlinkEntity {
	/**
	 * Plain ints that are compared with type: 1 marks the app entry and 2 the HTML5 entry.
	 */
	public static int EFFECTTEXTHYPER_APP = 1;//app 类型
	public static int EFFECTTEXTHYPER_WEBVIEW = 2;//HTML5 类型

	private int id;
	private String title;
	private String titleColor;
	private String tileSub;
	private String titleSubColor;
	private String url;
	private String urlScheme;
	/**
	 * This field is set only through setPositon and keeps 0 otherwise.
	 */
	private int positon;
	private int type;

	/**
	 * Leaves every String field null and every int field 0.
	 */
	public EffectTextHyperlinkEntity() {
		super();
	}

	/**
	 * Fills every field except positon, which stays 0 until setPositon is called.
	 */
	public EffectTextHyperlinkEntity(int id, String title, String titleColor,
			String tileSub, String titleSubColor, String url,
			String urlScheme, int type) {
		super();
		this.id = id;
		this.title = title;
		this.titleColor = titleColor;
		this.tileSub = tileSub;
		this.titleSubColor = titleSubColor;
		this.url = url;
		this.urlScheme = urlScheme;
		this.type = type;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
	public String getTileSub() {
		return tileSub;
	}
	public void setTileSub(String tileSub) {
		this.tileSub = tileSub;
	}
	public String getTitleSubColor() {
		return titleSubColor;
	}
	public void setTitleSubColor(String titleSubColor) {
		this.titleSubColor = titleSubColor;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrlScheme() {
		return urlScheme;
	}
	public void setUrlScheme(String urlScheme) {
		this.urlScheme = urlScheme;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getPositon() {
		return positon;
	}
	public void setPositon(int positon) {
		this.positon = positon;
	}
}

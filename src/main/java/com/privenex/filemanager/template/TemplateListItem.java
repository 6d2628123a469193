package com.privenex.filemanager.template;

/**
 * A template in the asset folders: path is the folder, name the file name.
 */
public class TemplateListItem {
	/**
	 * The folder and the name together locate the template.
	 */
	public String path;
	public String name;
}

/*
 * Loads the not_support_printer.xml asset as one string and turns it into PrinterNotSupportItem
 * entries. getXMLFileFromAssets joins the asset's lines with no separator. pullParserFromXML walks
 * the pull-parser events and pairs each device-id text with an emulator text. getInstance serves
 * one shared instance. Every parse clears and refills the same list object, so a list returned
 * earlier changes when another parse runs.
 */
package com.privenex.polarisprint.component;

import android.content.Context;
import android.content.res.AssetManager;

import com.privenex.polarisprint.print.printer.PrinterNotSupportItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLParser {
	private ArrayList<PrinterNotSupportItem> mNotSupportPrinterList;

	/**
	 * Declared volatile so the double-checked locking in getInstance publishes a fully built
	 * instance to other threads.
	 */
	private volatile static XMLParser mInstance = null;
	
	public XMLParser(){
		mNotSupportPrinterList = new ArrayList<PrinterNotSupportItem>();		
	}
	
	public static XMLParser getInstance(){
		if(mInstance == null){
			synchronized (XMLParser.class) {
				if(mInstance == null)
					mInstance = new XMLParser();	
			}
		}	
		
		return mInstance;
	}	
	
	public String getXMLFileFromAssets(Context context) throws IOException {
        AssetManager manager = context.getResources().getAssets();

        StringBuilder result_data;
        String getted_string;
        BufferedReader br;
        AssetManager.AssetInputStream assetinputstream = (AssetManager.AssetInputStream) manager.open("not_support_printer.xml");
        
        result_data = new StringBuilder();
        br = new BufferedReader( new InputStreamReader(assetinputstream));

        // readLine strips line endings, so text split across lines is joined with no space between
        // the parts.
        while ((getted_string = br.readLine()) != null) {
        	result_data.append(getted_string);
        }
        
        return result_data.toString();
    }
	
	public ArrayList<PrinterNotSupportItem> pullParserFromXML(String xml) {
		try {
			XmlPullParserFactory factory = null;
			XmlPullParser xpp = null;
			factory = XmlPullParserFactory.newInstance();
			xpp = factory.newPullParser();
			String tagText = "";
			String data = "";
			String emulator = "";

			xpp.setInput(new StringReader(xml));
			// The shared list is emptied before each parse, so results do not pile up across
			// calls.
			mNotSupportPrinterList.clear();

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagText = xpp.getName();
					break;

				case XmlPullParser.TEXT:
					if (tagText.equals("device-id")) {
						data = xpp.getText();
					} else if (tagText.equals("emulator")) {
						emulator = xpp.getText();
					}
					break;
					
				case XmlPullParser.END_TAG:
                    // Clearing the tag name on every end tag keeps whitespace text between
                    // elements from being taken as a device-id or emulator value.
                    tagText = "";
                    break;
				default:
					break;
				}
				
				// An item is built only once both values are set, in either order. A device-id
				// with no emulator is overwritten by the next device-id text.
				if(!data.equals("") && !emulator.equals("")){
					PrinterNotSupportItem item = new PrinterNotSupportItem();
					item.setDevice_id(data);
					item.setEmulator(emulator);
					
					mNotSupportPrinterList.add(item);
					
					data = "";
					emulator = "";
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// On a parse error, the list keeps whatever items were gathered before the failure and
			// is still returned.
			e.printStackTrace();
		}
		
		return mNotSupportPrinterList;
	}
}

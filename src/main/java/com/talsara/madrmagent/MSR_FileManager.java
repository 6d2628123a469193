/*
 * Presents a directory browser as a list activity and routes each tapped entry into the directory
 * tree, into DRM decryption through MaCipherFile and SampleMain, into the document editor through
 * OfficeAPI, or to an outside viewer through an ACTION_VIEW intent. All navigation goes through
 * browseTo, which sets the shared FileManager's current directory and calls fill to rebuild the
 * adapter. Most file operations build their path as the current directory plus "/" plus the
 * selected name. Long-pressing an entry stores its name in mSelectedListItem before display_dialog
 * offers rename, delete, copy, move, properties or encryption. The fields m_bEncrypt,
 * m_strOriginFileName and SampleTemp carry state across three steps: opening a decrypted document,
 * the save-finish broadcast that re-encrypts it, and onActivityResult, which cleans up afterwards.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.polarisoffice4.api.OfficeAPI;
import com.talsara.mobiledocsafer.MaCipherFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * As a ListActivity, its layout must contain a ListView with id android.R.id.list, which fill and
 * searchView look up to attach their adapters.
 */
public class MSR_FileManager extends ListActivity {

	/**
	 * Request code given to OfficeAPI when a document is created or opened; onActivityResult keys
	 * its cleanup and list reload on it.
	 */
	private static final int REQUEST_CODE = 100;
	/**
	 * Given to SampleMain's constructor in direct-decrypt mode; the 0x0065 branch of
	 * onActivityResult has the same value, 101.
	 */
	private static final int REQUEST_LUNCHER_CODE = 101;
	/**
	 * Holds the most recently created instance; it is assigned in onCreate and never cleared in
	 * this class.
	 */
	public static Activity MSRActivity;

	/**
	 * Item ids for the options menu, added in onCreateOptionsMenu and matched in
	 * onOptionsItemSelected.
	 */
	private static final int MENU_MKDIR = 0;
	private static final int MENU_MKFILE = 1;
	private static final int MENU_SEARCH = 2;
	private static final int MENU_SPACE = 3;
	private static final int MENU_LOGOUT = 4;
	private static final int MENU_HELP = 5;
	private static final int MENU_INFO = 6;

	/**
	 * Dialog id passed to showDialog for renaming, handled as case 11 in onCreateDialog.
	 */
	private static final int F_MENU_RENAME = 11;
	/**
	 * Never set to true in this class, so every !mReturnIntent test in browseTo passes.
	 */
	private boolean mReturnIntent = false;
	private boolean mUseBackKey = true;

	/**
	 * True while the open document came from a DRM file. Only then does the save-finish receiver
	 * re-encrypt and onActivityResult decrease the open count.
	 */
	private boolean m_bEncrypt = false;
	/**
	 * Never changed from false in this class; it is passed to samplemain.encrypt and decides
	 * whether the save receiver compares modification times.
	 */
	private boolean m_bNewAction = false;

	/**
	 * Extension appended to the name typed in the new-file dialog; it is chosen from the
	 * MENU_MKFILE list and defaults to ".txt".
	 */
	private String newfileExt = ".txt";
	/**
	 * Names behind the current adapter. fill and searchView replace this reference, while the sort
	 * handler refills it in place.
	 */
	private ArrayList<String> fileNameList;
	/**
	 * Name of the last long-pressed entry; display_dialog and the rename dialog prefix it with the
	 * current directory.
	 */
	String mSelectedListItem;
	private TextView currentTitle;
	/**
	 * Built by fill; rename, delete, copy, move and sort refresh the visible list through its
	 * updateDirectory.
	 */
	FileListAdapter m_arrayAdapter;
	private FileManager mFileMag = new FileManager();
	private SampleMain samplemain;
	private MaCipherFile cipherfile;

	/**
	 * Directory that decrypted copies are written to, the app cache directory; once set,
	 * onActivityResult asks samplemain to delete files in it.
	 */
	private String SampleTemp;

	/**
	 * Path of the document last opened; the save-finish receiver overwrites it with the
	 * key_origin_path extra.
	 */
	private String m_strOriginFileName;
	/**
	 * Path of the decrypted copy, built in DecryptFileinDirect as SampleTemp plus "/" plus the
	 * original file name.
	 */
	private String m_strTempFileName;

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_view);

		Log.i("DBGOUT", "On Create Call");

		// Maps the UI locale to the number SetLocale takes: "ko_KR" gives 1, "en_US" gives 2, and
		// anything else, such as "en_GB", gives 0.
		Locale localeInterface = getResources().getConfiguration().locale;
		String strLanguage = "";

		int iLocal = 0;

		strLanguage = localeInterface.toString();

		if (strLanguage.equals("ko_KR"))
			iLocal = 1;
		else if (strLanguage.equals("en_US"))
			iLocal = 2;
		else
			iLocal = 0;

		cipherfile = new MaCipherFile();
		Log.i("DBGOUT", "======================");
		cipherfile.SetLocale(iLocal);
		Log.i("DBGOUT", "----------------------");
		MSRActivity = this;

		fileNameList = new ArrayList<String>();

		// Base context used later by the search dialog's toast.
		mContext = this.getBaseContext();

		// Receives the editor's save-start and save-finish broadcasts. onDestroy unregisters this
		// receiver, so the registration and the unregistration must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START");
		filter.addAction("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH");
		registerReceiver(mFileSaveReceiver, filter);

		currentTitle = (TextView) findViewById(R.id.CurrentFolder);

		Intent int_temp = getIntent();
		// getExtras() returns null for an intent without extras, so whatever starts this activity
		// must supply some; a missing "Thinkfree" key reads as 0.
		int relogin = int_temp.getExtras().getInt("Thinkfree");

		// With the value 0x04, the file named by ENCFilePath is decrypted into the cache directory
		// and opened directly, without showing a listing. Any other value browses the
		// FileManager's current directory.
		if (relogin == 0x04) {
			samplemain = new SampleMain(REQUEST_LUNCHER_CODE);
			m_bEncrypt = true;
			DecryptFileinDirect(
					getIntent().getExtras().getString("ENCFilePath"), getCacheDir().toString());
		} else {
			samplemain = new SampleMain();
			Log.i("DBGOUT",
					"CreateCurrentDirectory = ["
							+ mFileMag.GetCurrentDirectory() + "]");
			browseTo(mFileMag.GetCurrentDirectory());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_MKDIR, 0, R.string.talsara_menu_new_directory);
		menu.add(0, MENU_MKFILE, 0, R.string.talsara_menu_new_file);
		menu.add(0, MENU_SEARCH, 0, R.string.talsara_menu_search);
		menu.add(0, MENU_SPACE, 0, R.string.talsara_menu_sort);
		menu.add(0, MENU_LOGOUT, 0, R.string.talsara_menu_logout);
		menu.add(0, MENU_HELP, 0, R.string.talsara_menu_Help);
		menu.add(0, MENU_INFO, 0, R.string.talsara_menu_Info);

		return true;
	}

	/**
	 * Returns true only for the ids added in onCreateOptionsMenu, so any other item is left to the
	 * platform.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		AlertDialog.Builder builder;
		switch (item.getItemId()) {
		case MENU_MKDIR:
			// Dialog id 0 is the new-folder dialog. showDialog builds each id's dialog once and
			// then reuses it, so the directory label set in onCreateDialog shows the directory at
			// first use.
			showDialog(0);
			handled = true;
			break;
		case MENU_MKFILE:
			Log.i("DBGOUT", "MENU_MKFILE");
			builder = new AlertDialog.Builder(this);
			// Labels only; the chosen index maps to an extension below, so index 2, "XLX", sets
			// ".xlsx".
			final CharSequence[] Fileext = { "TXT", "DOC", "XLX", "PPT" };
			builder.setTitle(R.string.talsara_menu_new_file);

			builder.setItems(Fileext, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int index) {
					switch (index) {
					case 0:
						newfileExt = ".txt";
						break;
					case 1:
						newfileExt = ".docx";
						break;
					case 2:
						newfileExt = ".xlsx";
						break;
					case 3:
						newfileExt = ".pptx";
						break;
					default:
						break;
					}
					// Dialog 1 opens only after an extension is picked, so the name typed there
					// always gets newfileExt appended.
					showDialog(1);
				}
			});
			builder.show();
			handled = true;
			break;
		case MENU_SEARCH:
			showDialog(2);
			handled = true;
			break;
		case MENU_SPACE:
			// Opens the sort choices, case 2 of display_dialog.
			display_dialog(2);
			handled = true;
			break;
		case MENU_LOGOUT:
			Log.i("DBGOUT", "MENU_LOGOUT");
			// Hands off to the logout activity with Thinkfree set to 0x02 and finishes this one,
			// so pressing back does not return here.
			Intent intent = new Intent(getApplicationContext(),
					MaDRMLogoutActivity.class);
			intent.putExtra("Thinkfree", 0x02);
			startActivity(intent);
			finish();
			handled = true;
			break;
		case MENU_HELP:
			startActivity(new Intent(this, MaDRMHelpActivity.class));
			handled = true;
			break;
		case MENU_INFO:
			startActivity(new Intent(this, MaDRMInfoActivity.class));
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	/**
	 * Builds one input layout, then binds buttons per id: 0 makes a folder, 1 a new document, 2
	 * searches and 11 renames. Any other id returns the layout with no listeners attached.
	 */
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.input_layout);
		dialog.setTitle(R.string.talsara_menu_new_directory);
		dialog.setCancelable(true);

		ImageView icon = (ImageView) dialog.findViewById(R.id.input_icon);
		icon.setImageResource(R.drawable.newfolder);
		TextView label = (TextView) dialog.findViewById(R.id.input_label);
		label.setText(mFileMag.GetCurrentDirectory().toString());
		final EditText input = (EditText) dialog.findViewById(R.id.input_inputText);
		Button cancel = (Button) dialog.findViewById(R.id.input_cancel_b);
		Button create = (Button) dialog.findViewById(R.id.input_create_b);
		switch (id) {
		case 0:
			create.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					Log.i("DBGOUT", "Create button Click!! -> "
							+ mFileMag.GetCurrentDirectory().toString() + "/");
					Log.i("DBGOUT",
							"Create button Click!!  input.getText().toString()-> "
									+ input.getText().toString());
					// Empty input skips creation but the dialog still closes; createDir returning
					// 0 counts as success.
					if (input.getText().length() > 0) {
						if (mFileMag.createDir(mFileMag.GetCurrentDirectory()
								.toString() + "/", input.getText().toString()) == 0) {
							Log.i("DBGOUT", "Create button Click!!  success");
							Toast.makeText(
									MSR_FileManager.this,
									"Folder " + input.getText().toString()
											+ " created", Toast.LENGTH_LONG)
									.show();
						} else {
							Log.i("DBGOUT", "Create button Click!!  fail");
							Toast.makeText(MSR_FileManager.this,
									"New folder was not created",
									Toast.LENGTH_SHORT).show();
						}
					}
					dialog.dismiss();
					// Appends the typed name to the shown list directly instead of rereading the
					// directory.
					fileNameList.add(input.getText().toString());
					m_arrayAdapter.notifyDataSetChanged();
				}
			});
			cancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;
		case 1: // mkfile processing
			dialog.setTitle(R.string.talsara_menu_new_file);
			create.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// The SDK interface is registered before every NewDocument call, and the
					// editor's result returns under REQUEST_CODE. For example, the name "notes"
					// with ".docx" in /sdcard gives /sdcard/notes.docx.
					if (input.getText().length() > 0) {
						samplemain.registerSDKInterface();
						Log.i("DBGOUT", "NEW FILE ~= "
								+ mFileMag.GetCurrentDirectory() + "/"
								+ input.getText() + newfileExt);
						OfficeAPI.NewDocument(MSR_FileManager.this,
								mFileMag.GetCurrentDirectory() + "/"
										+ input.getText() + newfileExt,
								REQUEST_CODE);
					}				
					dialog.dismiss();				
				}
			});
			cancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;
		case 2: // searching processing
			dialog.setContentView(R.layout.input_layout);
			dialog.setTitle(R.string.talsara_menu_search);
			dialog.setCancelable(true);

			ImageView searchIcon = (ImageView) dialog
					.findViewById(R.id.input_icon);
			searchIcon.setImageResource(R.drawable.search);
			TextView SInput_label = (TextView) dialog
					.findViewById(R.id.input_label);
			SInput_label.setText("Search for a file");
			final EditText search_input = (EditText) dialog
					.findViewById(R.id.input_inputText);
			Button search_button = (Button) dialog
					.findViewById(R.id.input_create_b);
			Button cancel_button = (Button) dialog
					.findViewById(R.id.input_cancel_b);
			search_button.setText("Search");
			search_button
					.setOnClickListener(new android.view.View.OnClickListener() {
						// These belong to the listener object, so a blank query leaves the
						// previous search's results in searchFileList.
						CharSequence[] names;
						ArrayList<String> searchFileList;

						public void onClick(View v) {

							String temp = search_input.getText().toString();

							if (temp.length() > 0) {
								searchFileList = mFileMag.searchInDirectory(
										mFileMag.GetCurrentDirectory()
												.toString(), temp);
							}
							// len stays 0 when no search has run, which leads to the not-found
							// toast.
							int len = 0;
							if (searchFileList != null) {
								len = searchFileList.size();
							}
							Log.i("DBGOUT", "111111111");
							if (len == 0) {
								Log.i("DBGOUT", "2222");
								Toast.makeText(mContext,
										"Couldn't find " + temp,
										Toast.LENGTH_SHORT).show();
							} else {
								Log.i("DBGOUT", "3333");
								// Only the last path segment is shown, so "/sdcard/docs/a.txt"
								// appears as "a.txt".
								names = new CharSequence[len];
								for (int i = 0; i < len; i++) {
									String entry = searchFileList.get(i);
									names[i] = entry.substring(
											entry.lastIndexOf("/") + 1,
											entry.length());
								}
								AlertDialog.Builder builder = new AlertDialog.Builder(
										MSR_FileManager.this);
								builder.setTitle("Found " + len + " file(s)");
								builder.setItems(names,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int position) {
												// The full path is picked by the same index as the
												// label, so names and searchFileList must stay
												// aligned; browseTo then enters the directory or
												// opens the file.
												String path = searchFileList
														.get(position);
												File NewFile = new File(path);
												browseTo(NewFile);
											}
										});
								Log.i("DBGOUT", "4444");
								AlertDialog dialog = builder.create();
								dialog.show();
								Log.i("DBGOUT", "55551");
							}
							// The search input closes whether or not anything was found; the
							// result list is a separate dialog.
							dialog.dismiss();
						}
					});
			cancel_button
					.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			break;
		case 11: // rename
			dialog.setContentView(R.layout.input_layout);
			dialog.setTitle(R.string.talsara_menu_rename);
			// Not cancelable, so only the two buttons close it.
			dialog.setCancelable(false);
			ImageView rename_icon = (ImageView) dialog
					.findViewById(R.id.input_icon);
			rename_icon.setImageResource(R.drawable.rename);
			TextView Rinput_label = (TextView) dialog
					.findViewById(R.id.input_label);
			final EditText rename_input = (EditText) dialog
					.findViewById(R.id.input_inputText);
			Button rename_cancel = (Button) dialog
					.findViewById(R.id.input_cancel_b);
			Button rename_create = (Button) dialog
					.findViewById(R.id.input_create_b);

			rename_create.setText(R.string.talsara_menu_rename);
			rename_create
					.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if (rename_input.getText().length() < 1) {
								dialog.dismiss();
							}
							// renameTarget receives the full old path and the bare new name, and
							// returns 0 on success.
							if (mFileMag.renameTarget(
									mFileMag.GetCurrentDirectory().toString()
											+ "/" + mSelectedListItem,
									rename_input.getText().toString()) == 0) {
								Toast.makeText(
										MSR_FileManager.this,
										mSelectedListItem + " was renamed to "
												+ rename_input.getText()
														.toString(),
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										MSR_FileManager.this,
										mSelectedListItem + " was not renamed",
										Toast.LENGTH_LONG).show();
							}

							// Rereads the current directory so the rename shows in the list.
							dialog.dismiss();
							String temp = mFileMag.GetCurrentDirectory()
									.toString();
							File NewFile = new File(temp);
							m_arrayAdapter.updateDirectory(mFileMag
									.GetFileList(NewFile.listFiles()));
						}
					});
			rename_cancel
					.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			break;

		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("DBGOUT2", "onActivityResult() Call");
		switch (requestCode) {
		case REQUEST_CODE:
			if (m_bEncrypt) {
				cipherfile.DecreaseOpenCount(m_strOriginFileName);
			}
			String temp = mFileMag.GetCurrentDirectory().toString();
			File NewFile = new File(temp);
			// SampleTemp stays null until the first decryption, so plain documents opened before
			// then delete nothing.
			if (SampleTemp != null) {
				samplemain.DeleteDirinFiles(SampleTemp);
			}
			m_arrayAdapter.updateDirectory(mFileMag.GetFileList(NewFile
					.listFiles()));

			break;
		// 0x0065 is 101, the same value as REQUEST_LUNCHER_CODE; this result ends the activity.
		case 0x0065:
			finish();
			break;
		default:
			break;
		}
	}

	public void onPause() {

		Log.i("DBGOUT2", "onPause - Call ");
		super.onPause();
	}

	public void onDestroy() {
		Log.i("DBGOUT2", "onDestroy - Call ");
		// Balances the registerReceiver call in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(mFileSaveReceiver);

		super.onDestroy();
	}

	private BroadcastReceiver mFileSaveReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("DBGOUT2", "BroadcastReceiver - Call ");

			String action = intent.getAction();
			// Save-start needs no action; only save-finish is handled.
			if (action
					.equals("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START")) {

			} else if (action
					.equals("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH")) {
				// Only documents opened from a DRM file are re-encrypted. key_file_path names the
				// saved file and key_origin_path the original path, which samplemain receives as
				// m_strSaveAsFileName before encrypt runs.
				if (m_bEncrypt == true) {
					String m_strFileName = intent.getStringExtra("key_file_path");
					m_strOriginFileName = intent
							.getStringExtra("key_origin_path");
					samplemain.m_strSaveAsFileName = m_strOriginFileName;

					Log.i("DBGOUT2", "m_strFileName : " + m_strFileName);
					Log.i("DBGOUT2", "m_strOriginFileName : "
							+ m_strOriginFileName);

					File sourceFile = new File(m_strFileName);
					File targetFile = new File(m_strOriginFileName);

					// A new document is encrypted whenever the saved file exists. An existing one
					// is encrypted only when its modification time differs from the original's, so
					// a save without changes leaves the original untouched.
					if (m_bNewAction == true) {
						if (sourceFile.exists()) {
							samplemain.encrypt(m_bNewAction);
						}
					} else {
						if (sourceFile.exists()) {
							if (sourceFile.lastModified() != targetFile
									.lastModified()) {
								samplemain.encrypt(m_bNewAction);
							}
						}
					}
				}
			}
		}

	};

	/**
	 * Back climbs one directory; when upOneLevel refuses, because the parent is null or "/", the
	 * activity finishes.
	 */
	public void onBackPressed() {
		if (!upOneLevel())
			finish();
	}

	/**
	 * Shows full search-result paths in a plain ArrayAdapter. A tap sets the tapped path as the
	 * current directory and browses it; a long press stores that path in mSelectedListItem.
	 */
	private void searchView(ArrayList<String> filelist) {
		fileNameList.clear();
		// The list passed in becomes the one both click handlers index, not a copy of it.
		fileNameList = filelist;
		ListView listView = (ListView) findViewById(android.R.id.list);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this.getBaseContext(), android.R.layout.simple_list_item_1,
				filelist);
		listView.setAdapter(arrayAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.i("DBGOUT", "OnItemClickListener - arg2 = " + arg2);
				String selectedFileString = fileNameList.get(arg2);
				Log.i("DBGOUT", "OnItemClickListener - selectedFileString = "
						+ selectedFileString);
				File clickedFile = null;
				clickedFile = new File(selectedFileString);
				if (clickedFile != null) {
					mFileMag.SetCurrentDirectory(clickedFile);
					browseTo(mFileMag.GetCurrentDirectory());
				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> adp, View v,
					int position, long id) {

				mSelectedListItem = fileNameList.get(position);
				display_dialog(1);
				return true;
			}
		});
	}

	private void fill(File[] files) {
		fileNameList.clear();
		// Uses the fresh list from GetFileList, so the adapter and the click handlers below share
		// one list.
		fileNameList = mFileMag.GetFileList(files);

		ListView listView = (ListView) findViewById(android.R.id.list);
		m_arrayAdapter = new FileListAdapter(this.getBaseContext(),
				R.layout.tablerow, fileNameList, mFileMag.GetCurrentDirectory()
						.toString());
		listView.setAdapter(m_arrayAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.i("DBGOUT", "OnItemClickListener - arg2 = " + arg2);
				String selectedFileString = mFileMag.GetCurrentDirectory()
						+ "/" + fileNameList.get(arg2);

				Log.i("DBGOUT", "OnItemClickListener - selectedFileString = "
						+ selectedFileString);
				File clickedFile = null;

				// A path with "/.." after index 0, such as "/sdcard/.." where it is found at index
				// 7, climbs with upOneLevel instead of browsing.
				if (selectedFileString.indexOf("/..") > 0) {
					upOneLevel();
				} else {
					clickedFile = new File(selectedFileString);
					if (clickedFile != null)
						browseTo(clickedFile);
				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> adp, View v,
					int position, long id) {

				mSelectedListItem = fileNameList.get(position);
				display_dialog(1);
				return true;
			}
		});
	}

	/**
	 * Dispatches on the target. A readable directory becomes current and is listed, and a DRM file
	 * is decrypted into the cache directory and opened. Other files go by extension to a viewer,
	 * to the office editor, or to a text/plain viewer as the fallback.
	 */
	private void browseTo(final File aClickedFile) {
		if (aClickedFile.isDirectory()) {
			try {
				// listFiles returns null for a directory that cannot be read; the current
				// directory and listing then stay as they were.
				if (aClickedFile.listFiles() != null) {
					mFileMag.SetCurrentDirectory(aClickedFile);
					Log.i("DBGOUT",
							"browseTO acurrentDirectory = "
									+ mFileMag.GetCurrentDirectory());
					currentTitle.setText(mFileMag.GetCurrentDirectory()
							.toString());
					fill(aClickedFile.listFiles());
				}
			} catch (Exception e) {
				// Any failure while listing is shown as a short toast with the exception text, not
				// rethrown.
				Toast.makeText(this.getBaseContext(), e.toString(),Toast.LENGTH_SHORT).show();
			}
		}

		else if ((cipherfile.IsDRMFile(aClickedFile.toString()) == true)) {

			m_bEncrypt = true;
			m_strOriginFileName = aClickedFile.toString();
			// The cache directory receives the decrypted copy and is later emptied through
			// samplemain in onActivityResult.
			SampleTemp = getCacheDir().toString();

			DecryptFileinDirect(m_strOriginFileName, SampleTemp);
		} else {
			String item = aClickedFile.getName();
			String item_ext = "";

			try {
				// The extension keeps its dot and is matched case-insensitively, so "Report.DOCX"
				// gives ".DOCX". A name with no dot makes lastIndexOf return -1 and substring
				// throw; item_ext then stays empty and the generic viewer is used.
				item_ext = item.substring(item.lastIndexOf("."), item.length());
			} catch (IndexOutOfBoundsException e) {
				;
			}
			// audio
			if (item_ext.equalsIgnoreCase(".mp3")
					|| item_ext.equalsIgnoreCase(".m4a")
					|| item_ext.equalsIgnoreCase(".mp4")) {
				if (!mReturnIntent) {
					Intent i = new Intent();
					i.setAction(android.content.Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(aClickedFile), "audio/*");
					startActivity(i);
				}
			}
			// images
			else if (item_ext.equalsIgnoreCase(".jpeg")
					|| item_ext.equalsIgnoreCase(".jpg")
					|| item_ext.equalsIgnoreCase(".png")
					|| item_ext.equalsIgnoreCase(".gif")
					|| item_ext.equalsIgnoreCase(".bmp")
					|| item_ext.equalsIgnoreCase(".tiff")) {
				if (aClickedFile.exists() && !mReturnIntent) {
					Intent picIntent = new Intent();
					picIntent.setAction(android.content.Intent.ACTION_VIEW);
					picIntent.setDataAndType(Uri.fromFile(aClickedFile),
							"image/*");
					startActivity(picIntent);
				}
			}
			// video
			else if (item_ext.equalsIgnoreCase(".m4v")
					|| item_ext.equalsIgnoreCase(".3gp")
					|| item_ext.equalsIgnoreCase(".wmv")
					|| item_ext.equalsIgnoreCase(".mp4")
					|| item_ext.equalsIgnoreCase(".ogg")
					|| item_ext.equalsIgnoreCase(".wav")) {
				if (aClickedFile.exists() && !mReturnIntent) {
					Intent movieIntent = new Intent();
					movieIntent.setAction(android.content.Intent.ACTION_VIEW);
					movieIntent.setDataAndType(Uri.fromFile(aClickedFile),
							"video/*");
					startActivity(movieIntent);
				}
			}

			else if (item_ext.equalsIgnoreCase(".pdf")) {
				if (aClickedFile.exists() && !mReturnIntent) {
					Intent pdfIntent = new Intent();
					pdfIntent.setAction(android.content.Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(Uri.fromFile(aClickedFile),
							"application/pdf");
					// Only the pdf, html and generic branches catch ActivityNotFoundException and
					// show a toast instead.
					try {
						startActivity(pdfIntent);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(this,
								"Sorry, couldn't find a pdf viewer",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			// APK
			else if (item_ext.equalsIgnoreCase(".apk")) {
				if (aClickedFile.exists() && !mReturnIntent) {
					Intent apkIntent = new Intent();
					apkIntent.setAction(android.content.Intent.ACTION_VIEW);
					apkIntent
							.setDataAndType(Uri.fromFile(aClickedFile),
									"application/vnd.android.package-archive");
					startActivity(apkIntent);
				}
			}
			else if (item_ext.equalsIgnoreCase(".html")) {
				if (aClickedFile.exists() && !mReturnIntent) {

					Intent htmlIntent = new Intent();
					htmlIntent.setAction(android.content.Intent.ACTION_VIEW);
					htmlIntent.setDataAndType(Uri.fromFile(aClickedFile),
							"text/html");
					try {
						startActivity(htmlIntent);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(this,
								"Sorry, couldn't find a HTML viewer",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (item_ext.equalsIgnoreCase(".txt")
					|| item_ext.equalsIgnoreCase(".doc")
					|| item_ext.equalsIgnoreCase(".docx")
					|| item_ext.equalsIgnoreCase(".xls")
					|| item_ext.equalsIgnoreCase(".xlsx")
					|| item_ext.equalsIgnoreCase(".ppt")
					|| item_ext.equalsIgnoreCase(".pptx")
					|| item_ext.equalsIgnoreCase(".pdf")
					|| item_ext.equalsIgnoreCase(".hwp")) {
				// Plain office files clear m_bEncrypt so their save broadcast triggers no
				// encryption; the editor's result comes back under REQUEST_CODE.
				if (aClickedFile.exists() && !mReturnIntent) {
					m_bEncrypt = false;
					m_strOriginFileName = aClickedFile.toString();
					samplemain.registerSDKInterface();
					OfficeAPI.OpenDocument(this, m_strOriginFileName,
							REQUEST_CODE);
				}
			}

			else {
				if (aClickedFile.exists() && !mReturnIntent) {
					Intent generic = new Intent();
					generic.setAction(android.content.Intent.ACTION_VIEW);
					generic.setDataAndType(Uri.fromFile(aClickedFile),
							"text/plain");

					try {
						startActivity(generic);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(
								this,
								"Sorry, couldn't find anything to open "
										+ aClickedFile.getName(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Moves to the parent and returns true, or returns false when the parent is null or "/". From
	 * /sdcard/docs it moves to /sdcard, while from /sdcard, whose parent is "/", it stays.
	 */
	private boolean upOneLevel() {
		boolean result = false;
		if (mFileMag.GetCurrentDirectory().getParent() != null
				&& !"/".equals(mFileMag.GetCurrentDirectory().getParent())) {
			mFileMag.SetCurrentDirectory(mFileMag.GetCurrentDirectory()
					.getParentFile());
			Log.i("DBGOUT", "upOneLevel() currentDirectory = "
					+ mFileMag.GetCurrentDirectory());
			browseTo(mFileMag.GetCurrentDirectory());
			result = true;
		}
		return result;
	}

	/**
	 * Type 1 lists the actions for mSelectedListItem and type 2 the sort choices. The copy and
	 * move buttons and their container are created on each call and attached to R.id.layout, not
	 * to a dialog.
	 */
	private void display_dialog(int type) {
		final Button bOK, bCancel;
		bOK = new Button(this);
		bCancel = new Button(this);

		final LinearLayout buttoncase = new LinearLayout(this);
		AlertDialog.Builder builder;
		String EncMenuName = "파일 암호화";
		// bEnc true hides the encryption action, and directories set it too, so they never offer
		// it. A plain file gets 6 entries with EncMenuName at index 5, while a DRM file or a
		// folder gets 5.
		boolean bEnc = cipherfile.IsDRMFile(mFileMag.GetCurrentDirectory()
				+ "/" + mSelectedListItem);
		final File selected = new File(mFileMag.GetCurrentDirectory() + "/"
				+ mSelectedListItem);
		if (selected.isDirectory()) {
			bEnc = true;
		}
		switch (type) {
		case 1: {
			CharSequence[] itemList;
			if (!bEnc) {
				itemList = new CharSequence[6];
				itemList[5] = EncMenuName;
			} else
				itemList = new CharSequence[5];

			itemList[0] = getResources().getString(R.string.talsara_menu_rename);
			itemList[1] = getResources().getString(R.string.talsara_menu_delete);
			itemList[2] = getResources().getString(R.string.talsara_menu_copy);
			itemList[3] = getResources().getString(R.string.talsara_menu_move);
			itemList[4] = getResources().getString(R.string.talsara_menu_property);

			builder = new AlertDialog.Builder(this);
			builder.setTitle(mSelectedListItem);
			builder.setItems(itemList, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int index) {
					AlertDialog.Builder builder;
					final LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
					// The source path is fixed when the action is chosen. Copy and move read the
					// destination when OK is pressed, so the user can browse to another directory
					// first.
					final String mCopiedTarget = mFileMag
							.GetCurrentDirectory() + "/" + mSelectedListItem;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					switch (index) {
					case 0: // rename
						showDialog(F_MENU_RENAME);
						break;
					case 1: // delete
						Log.i("DBGOUT", "Case 2 button");
						builder = new AlertDialog.Builder(MSR_FileManager.this);
						builder.setTitle("Warning ");
						builder.setMessage("'"
								+ mSelectedListItem
								+ "' "
								+ getResources().getString(R.string.fm_delete));
						builder.setCancelable(false);
						builder.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});

						builder.setPositiveButton(
								"Delete",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Deletes the entry by its full path, then rereads the
										// directory so it vanishes from the list.
										mFileMag.deleteTarget(mFileMag
												.GetCurrentDirectory()
												+ "/"
												+ mSelectedListItem);
										String temp = mFileMag
												.GetCurrentDirectory()
												.toString();
										File NewFile = new File(temp);
										m_arrayAdapter
												.updateDirectory(mFileMag
														.GetFileList(NewFile
																.listFiles()));
									}
								});
						AlertDialog alert_d = builder.create();
						alert_d.show();
						break;
					case 2: // copy
						bOK.setText("OK");
						bCancel.setText("CANCEL");

						params.weight = 0.5f;
						bOK.setLayoutParams(params);
						bCancel.setLayoutParams(params);

						buttoncase.addView(bOK);
						buttoncase.addView(bCancel);

						bOK.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View V) {
								Log.i("DBGOUT", "Click OK Button");
								Log.i("DBGOUT", "mCopiedTarget = "
										+ mCopiedTarget);
								Log.i("DBGOUT", "2 = "
										+ mFileMag.GetCurrentDirectory() + "/");
								// Copies into whatever directory is current when OK is pressed;
								// the button bar is then removed and the listing reread.
								mFileMag.copyFile(mCopiedTarget, mFileMag
										.GetCurrentDirectory().toString());
								layout.removeView(buttoncase);
								String temp = mFileMag.GetCurrentDirectory()
										.toString();
								File NewFile = new File(temp);
								m_arrayAdapter.updateDirectory(mFileMag
										.GetFileList(NewFile.listFiles()));
							}
						});
						bCancel.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View V) {
								layout.removeView(buttoncase);
							}
						});

						layout.addView(buttoncase);
						break;
					case 3: // move
						bOK.setText("OK");
						bCancel.setText("CANCEL");

						params.weight = 0.5f;
						bOK.setLayoutParams(params);
						bCancel.setLayoutParams(params);

						buttoncase.addView(bOK);
						buttoncase.addView(bCancel);
						bOK.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View V) {
								Log.i("DBGOUT", "Click OK Button");
								Log.i("DBGOUT", "mCopiedTarget = "
										+ mCopiedTarget);
								Log.i("DBGOUT", "2 = "
										+ mFileMag.GetCurrentDirectory() + "/");
								// A move is a copy followed by a delete. The source is removed
								// only if copyFile returns 0, so a failed copy leaves it in place.
								if (mFileMag.copyFile(
										mCopiedTarget,
										mFileMag.GetCurrentDirectory()
												.toString()) == 0) {
									Log.i("DBGOUT", "deleteFilePath = "
											+ mCopiedTarget);
									mFileMag.deleteTarget(mCopiedTarget);
								}
								layout.removeView(buttoncase);
								String temp = mFileMag.GetCurrentDirectory()
										.toString();
								File NewFile = new File(temp);
								m_arrayAdapter.updateDirectory(mFileMag
										.GetFileList(NewFile.listFiles()));
							}
						});
						bCancel.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View V) {
								layout.removeView(buttoncase);
							}
						});
						layout.addView(buttoncase);
						break;
					case 4: // Property
						Intent intent = new Intent(MSR_FileManager.this,
								PropertyList.class);
						intent.putExtra("filepath",
								mFileMag.GetCurrentDirectory() + "/"
										+ mSelectedListItem);
						startActivity(intent);
						break;
					case 5: // Encryption
						// Encrypts in place with an empty second argument; the adapter is only
						// notified, and the directory is not reread.
						cipherfile.EncryptFileInPlaceFromFile(
								mFileMag.GetCurrentDirectory() + "/"
										+ mSelectedListItem, "");
						m_arrayAdapter.notifyDataSetChanged();
						break;
					default:

						break;

					}
				}

			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
			break;
		case 2: {
			CharSequence[] itemList = { "Name", "Date" };
			builder = new AlertDialog.Builder(MSR_FileManager.this);
			builder.setTitle(R.string.talsara_menu_sort);

			builder.setItems(itemList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int index) {
					LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
					String mCopiedTarget = mFileMag.GetCurrentDirectory() + "/" + mSelectedListItem;

					// Stores the chosen index, 0 for Name or 1 for Date, on the FileManager before
					// the directory is reread.
					mFileMag.sortindex = index;

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					String temp = mFileMag.GetCurrentDirectory().toString();
					File NewFile = new File(temp);

					fileNameList.clear(); // the adapter shows this list: refill it in place
					fileNameList.addAll(mFileMag.GetFileList(NewFile.listFiles()));
					m_arrayAdapter.updateDirectory(fileNameList);

				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Sets SampleTemp and builds the decrypted copy's path from the original's file name, so
	 * /sdcard/a.docx with temp directory C gives C/a.docx. Both paths are then handed to
	 * samplemain.DecryptFileOpen2.
	 */
	public void DecryptFileinDirect(String OriginalFilePath, String TempFilePath) {
		SampleTemp = TempFilePath;
		m_strTempFileName = SampleTemp + "/" + new File(OriginalFilePath).getName();

		Log.i("DBGOUT2", "browseTo () -> DecryptFileOpen2() Call");
		samplemain.DecryptFileOpen2(this, getApplicationContext(), OriginalFilePath, m_strTempFileName);
	}
}

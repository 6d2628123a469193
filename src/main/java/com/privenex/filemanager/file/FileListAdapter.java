package com.privenex.filemanager.file;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.porting.DRM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Backs a file list view: holds its own copies of the items and reorders them by sort field and
 * direction. Type 5 marks the selector row and a folder named ".." marks the up-folder row; both
 * are kept at the head of the list.
 */
public class FileListAdapter extends BaseAdapter
{
	private Context context = null;
	private LayoutInflater m_oInflater;
	private FileListIcon m_oFileIcon = null;
	private ArrayList<FileListItem> m_listFiles = null;
	private int m_nSort = 1;
	private boolean m_bAscend = true;
	private boolean m_bShowExt = true;
	private boolean m_bShowFavorite = false;
	private int m_nListType = 0;
	private FileListItem m_savedUpFolder = null;
	private String m_strSearchWord = null;
	
	static final int MARGIIN_NORMAL_RIGHT = 14;
	static final int MARGIIN_SELECT_RIGHT = 69;
	
	private ColorStateList colorFile = null;
	private ColorStateList colorInfo = null;
	private ColorStateList colorPrev = null;
	
	/**
	 * 생성자
	 * @param context Context
	 */
	public FileListAdapter(Context context)
	{
		// LayoutInflater.from dereferences the context, so a null context fails here even though
		// the color lookups below check for null.
		m_oInflater = LayoutInflater.from(context);
		m_oFileIcon = new FileListIcon(context);
		m_listFiles = new ArrayList<FileListItem>();

		
		if( context != null )
		{
			colorFile = context.getResources().getColorStateList( CMR.color.cm_list_item_name );
			colorInfo = context.getResources().getColorStateList( CMR.color.cm_list_item_info );
			colorPrev = context.getResources().getColorStateList( CMR.color.fm_file_item_up );
		}
		
		this.context = context;
	}
	
	/**
	 * List 초기화 하기
	 */
	public void clearList()
	{
		m_listFiles.clear();
	}
	
	/**
	 * List 설정하기
	 * @param list List
	 */
	public void setList(ArrayList<FileListItem> list)
	{
		// Items are cloned on the way in, so later edits to the caller's list or its items do not
		// reach the adapter.
		if(m_listFiles != null)
			clearList();
		else
			m_listFiles = new ArrayList<FileListItem>();
		if(list == null || list.isEmpty() == true)
			return;
			
		for(int i = 0; i < list.size(); i++)
			addList(list.get(i).cloneItem());
	}
	
	/**
	 * List에 파일항목 추가하기
	 * @param fileItem FileListItem
	 */
	public void addList(FileListItem fileItem)
	{
		m_listFiles.add(fileItem);
	}
	
	/**
	 * List의 아이템 갯수를 구한다.
	 */
	@Override
	public int getCount()
	{
		return m_listFiles.size();
	}

	/**
     * List의 파일 갯수를 구한다.
	 * @return 파일 갯수
	 */
	public int getFileCount()
	{
		int nCount = 0;
		for (int i = 0; i < m_listFiles.size(); i++)
		{
			FileListItem listItem = m_listFiles.get(i);
			if (listItem.isFolder == false)
				nCount++;
		}
		return nCount;
	}
	
	/**
	 * Position으로  FileList 항목을 얻어오기
	 */
	@Override
	public Object getItem(int position)
	{
		// An empty list gives null; any other out-of-range position still throws from
		// ArrayList.get.
		return (m_listFiles.size() == 0) ? null : m_listFiles.get(position);
	}

	/**
	 * Position의 Item ID를 얻어오기
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * 같은 아이템 찾기
	 * @param findItem 찾을 아이템
	 * @return 찾은 아이템, 없으면 null
	 */
	public FileListItem findItem(FileListItem findItem)
	{
		FileListItem item = null;
		for(int i = 0; i < m_listFiles.size(); i++)
		{
			item = m_listFiles.get(i);
			// A null entry ends the search at once with null, so matches after it are never
			// reached.
			if(item == null)
			{
				return null;
			}
			else if(item.equal(findItem) == true)
			{
				return item;
			}
		}
		return null;
	}
		
	/**
	 * 한 아이템의 Position값 찾아오기
	 * @param fileItem 아이템
	 * @return Position값, 없으면 -1
	 */
	public int getPosition( FileListItem fileItem )
	{
		// Matches on name and extension only, so items of the same name in different paths share
		// the first position found. A null name or ext on the argument throws.
		int nCount = m_listFiles.size();
		for(int i = 0; i < nCount; i++)
		{
			FileListItem tmpItem = (FileListItem)getItem(i);
			if((tmpItem != null) &&
				(tmpItem.name.compareTo(fileItem.name) == 0) &&
				(tmpItem.ext.compareTo(fileItem.ext) == 0) )
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * 아이템 View 얻어오기
	 * @param position Position값
	 * @param convertView View
	 * @param parent ViewGroup
	 * @return View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 아이템의 정보를 담을 객체 생성
		FileListHolder fileTag = null;
		
		// 사용가능한 VIew가 없는 경우 새로 생성
		if(convertView == null)
		{
			// 아이템의 레이아웃 구성
			convertView = m_oInflater.inflate(CMR.layout.fm_file_item, null);
			
			// 아이템 생성
			fileTag = new FileListHolder();

			fileTag.m_layoutBG = (LinearLayout)convertView.findViewById(CMR.id.file_layout_bg);
			fileTag.m_textName = (TextView)convertView.findViewById(CMR.id.file_item_name);
			fileTag.m_textTime = (TextView)convertView.findViewById(CMR.id.file_item_time);
			fileTag.m_textSize = (TextView)convertView.findViewById(CMR.id.file_item_size);
			fileTag.m_textPath = (TextView)convertView.findViewById(CMR.id.file_item_path);
			fileTag.m_imageIcon = (ImageView)convertView.findViewById(CMR.id.file_item_icon);
			fileTag.m_imageSubIcon = (ImageView)convertView.findViewById(CMR.id.file_item_sub_icon);
			
			convertView.setTag(fileTag);
		}
		else
		{
			// A recycled view keeps the visibility, colors and layout height of its last row, so
			// every field is reset below before this row is applied.
			fileTag = (FileListHolder)convertView.getTag();
		}
		
		// 해당 아이템을 View의 태그로 설정
		FileListItem fileItem;
		fileItem = m_listFiles.get(position);
		// Stored under a separate key so the holder tag set above is not replaced.
		convertView.setTag(CMR.integer.tag_file_item, fileItem);
		
		// 값 셋팅(글자색 등)
		fileTag.m_textName.setTextColor(colorFile);
		fileTag.m_textName.setVisibility(View.VISIBLE);
		fileTag.m_imageIcon.setVisibility(View.VISIBLE);
		
		fileTag.m_imageSubIcon.setVisibility(View.GONE);
		fileTag.m_textTime.setVisibility(View.GONE);
		fileTag.m_textSize.setVisibility(View.GONE);
		fileTag.m_textPath.setVisibility(View.GONE);
		
		fileTag.m_textTime.setTextColor(colorInfo);
		fileTag.m_textSize.setTextColor(colorInfo);
		fileTag.m_textPath.setTextColor(colorInfo);
		
		// Selector 정리
		if(fileItem.type == 5)
		{
			LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)fileTag.m_layoutBG.getLayoutParams();
			// The selector row has a fixed height, e.g. 46.67dp at density 3.0 gives round(140.01)
			// = 140 px; all other rows go back to wrap_content.
			layoutParam.height = Math.round(Utils.dipToPx(context, 46.67f));
			fileTag.m_layoutBG.setBackgroundResource(CMR.drawable.list_check_selector );
			fileTag.m_textName.setVisibility(View.GONE);
			fileTag.m_imageIcon.setVisibility(View.GONE);
		}
		else
		{
			((LinearLayout.LayoutParams)fileTag.m_layoutBG.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
			fileTag.m_layoutBG.setBackgroundColor(Color.TRANSPARENT);
		}
		
		
		// -------------------------------------------------------------------------------
		// 파일 아이템 타입이 Selector가 아닌 경우
		// -------------------------------------------------------------------------------
		// 파일 아이템 타입 : RootFolder --> Internal , External..
		if( fileItem.type != 5 )		
		{
			// Root 아이템인 경우
			if(fileItem.type == 0)
			{
				fileTag.m_textName.setText(fileItem.name);
				fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getRootIcon());
			}
			else
			{
				// 아이템의 이름 정리(확장자를 보이게 한 경우 파일 이름에 확장자 추가)
				String fileName = fileItem.name;
				// The extension is added only when it is non-null and non-empty, so "a" with ext
				// "" shows as "a" and not "a.".
				if(m_bShowExt == true && fileItem.isFolder	== false)
				{
					if( fileItem.ext != null )
					{
						if( fileItem.ext.length() != 0 )
							fileName += '.' + fileItem.ext;
					}
				}
				fileTag.m_textName.setText(fileName);
				// -------------------------------------------------------------------------------
				// 파일 아이템 경로가 상위 경로(..) 인 경우
				// -------------------------------------------------------------------------------
				if(fileItem.name.compareTo("..") == 0)
				{
					fileTag.m_textName.setTextColor(colorPrev);
					fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getFolderIcon(fileItem.name));
				}
				else
				{
				// -------------------------------------------------------------------------------
				// 파일 아이템 타입이 폴더인 경우 (파일 형식이 폴더인 경우 - 실제 폴더 or SD카드)
				// -------------------------------------------------------------------------------
					if(fileItem.isFolder)
					{
						// 한 아이템이 SD카드라는 것을 나타내는 아이콘의 imageIcon을 가지고, SD카드일 경우 그 imageIcon의 그림을 주고, 시간을 화면에 보여주지 않는다.
						if(fileItem.isSDCard && fileItem.icon != null)
						{
							fileTag.m_imageIcon.setImageBitmap(fileItem.icon);
							fileTag.m_textTime.setVisibility(View.GONE);
						}
						else
						{
							fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getFolderIcon(fileItem.name));
							fileTag.m_textTime.setText(getFileUpdateTime(fileItem.updateTime));
							fileTag.m_textTime.setVisibility(View.VISIBLE);							
						}
					}
				// -------------------------------------------------------------------------------
				// 파일 아이템 타입이 폴더가 아닌 경우 (파일 데이터 타입인 경우 - 실제 일반 파일)
				// -------------------------------------------------------------------------------
					else
					{
						if(DRM.isDRMExt(fileItem.ext) == true)
						{
							DRM drm = DRM.getInstance();
							String strFileName = fileItem.path + "/" + fileItem.getFullFileName();
							// A status above zero means a DRM file; zero or below falls back to
							// the plain file icon.
							int nDrmStatus = drm.isDRM(strFileName, context);
							// DRM 파일인 경우
							if(nDrmStatus > 0)
							{
								fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getDRMFileIcon(drm, fileItem));
								if(drm.isIconVisible(strFileName) == true)
								{
									fileTag.m_imageSubIcon.setImageBitmap(m_oFileIcon.getDRMIcon(drm, fileItem));
									fileTag.m_imageSubIcon.setVisibility(View.VISIBLE);
								}
								else
									fileTag.m_imageSubIcon.setVisibility(View.GONE);
							}
							else
							{
								fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getFileIcon(fileItem));
								fileTag.m_imageSubIcon.setVisibility(View.GONE);
							}
						}
						else
						{
							fileTag.m_imageIcon.setImageBitmap(m_oFileIcon.getFileIcon(fileItem));
							fileTag.m_imageSubIcon.setVisibility(View.GONE);
						}
						fileTag.m_textTime.setText(getFileUpdateTime(fileItem.updateTime));
						fileTag.m_textTime.setVisibility(View.VISIBLE);
						fileTag.m_textSize.setText(getSize(fileItem.size));
						fileTag.m_textSize.setVisibility(View.VISIBLE);
					}
					
					
					// 파일 검색 시 검색 단어에 대한 고유 색상 추가
					if ( m_nListType == 3 ) 
					{
						if ( m_strSearchWord != null && m_strSearchWord.length() != 0 ) 
						{
							// The match is case-insensitive, but the span is placed on the text as
							// shown, e.g. search "doc" in "MyDoc.txt" colors positions 2 to 5.
							int searchStartIndex = fileName.toLowerCase().indexOf( m_strSearchWord.toLowerCase() );
							if ( searchStartIndex >= 0) 
							{
								// Lower-casing can change string length for some characters, so
								// the end index is checked before the span is set.
								if (searchStartIndex + m_strSearchWord.length() <= fileName.length())
								{
									SpannableStringBuilder ssb = new SpannableStringBuilder(fileName);
									ForegroundColorSpan fcs = new ForegroundColorSpan( context.getResources().getColor( CMR.color.fm_file_item_name_search ) );
									ssb.setSpan(fcs, searchStartIndex, searchStartIndex + m_strSearchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									fileTag.m_textName.setText( ssb );
								}
							}
						}
					}
					

					// 환경 설정의 파일 경로 보이기 설정 시
					if( CMModelDefine.B.SHOW_FILE_PATH() ) 
					{
						switch( m_nListType )
						{
						case 2:
						case 3:
							
							// 폴더에는 경로를 표시하지 않는다.
							if ( !fileItem.isFolder )
							{
								// For list types 2 and 3, a file's path replaces its size; folders
								// keep their time line.
								fileTag.m_textSize.setVisibility( View.GONE );
								fileTag.m_textPath.setVisibility( View.VISIBLE );
								
								fileTag.m_textPath.setText( fileItem.path );
							}
							
							break;
						}
					}
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * 아이콘 얻어오기
	 * @return 아이콘
	 */
	public Bitmap getIcon(FileListItem fileItem)
	{
		// Null only if the constructor has not run; it always creates the icon helper.
		if(m_oFileIcon == null)
			return null;
		if(DRM.isDRMExt(fileItem.ext) == true)
		{
			DRM drm = DRM.getInstance();
			String strFileName = fileItem.path + "/" + fileItem.getFullFileName();
			int nDrmStatus = drm.isDRM(strFileName, context);
			if(nDrmStatus <= 0)
				return m_oFileIcon.getFileIcon(fileItem);
			else
				return m_oFileIcon.getDRMFileIcon(drm, fileItem);
		}
		return m_oFileIcon.getFileIcon(fileItem);
	}

	/**
	 * 이름 문자열 비교하기(대소문자 구분 안함)
	 * @param left
	 * @param right
	 * @return
	 */
	private int nameCompare(FileListItem left, FileListItem right)
	{
		// A null name or ext on either item throws, and this carries into every comparator that
		// falls back to it.
		int nName = left.name.toLowerCase().compareTo(right.name.toLowerCase());
		if(nName == 0)	//이름이 같을경우 확장자로 정렬
			return left.ext.toLowerCase().compareTo(right.ext.toLowerCase());
		else
			return nName;
	}
	
	/**
	 * Activity에서의 파일 정렬 방법 설정 : 이름순, 수정날짜순, 사이즈순, 타입순 등..
	 * @param nSort
	 */
	public void setSortField(int nSort)
	{
		m_nSort = nSort;
	}
	
	public int getSortField()
	{
		return m_nSort;
	}
	
	/**
	 * Activity에서의 파일 리스트 정렬 방법 : 오름차순, 내림차순 
	 */
	public boolean isAscending()
	{
		return m_bAscend;
	}
	
	public void setAscending(boolean bAscend)
	{
		m_bAscend = bAscend;
	}
	
	/**
	 * Activity에서의 즐겨찾기 파일 보여줄지 설정..
	 * @param bShowFavorite
	 */	
	public void setShowFavorite(boolean bShowFavorite)
	{
		m_bShowFavorite = bShowFavorite;
	}
	
	public boolean getShowFavorite()
	{
		return m_bShowFavorite;
	}

	/**
	 * Activity에서의 Extension을 보여줄것인지 설정
	 * @param bShow ture - 확장자를 보여준다.
	 */
	public void setShowExt(boolean bShow)
	{
		m_bShowExt = bShow;
	}

	public boolean getShowExt()
	{
		return m_bShowExt;
	}


	/**
	 * 현재 Tab의 리스트 타입 설정
	 * @param nType
	 */
	public void setListType(int nType)
	{

		// Values outside 0 to 3 are ignored and the previous type is kept.
		switch(nType)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				m_nListType = nType;
				break;
		}
	}

	public int getListType()
	{
		return m_nListType;
	}
	
	/**
	 * 검색된 단어 설정하기
	 * @param strSearchWord
	 */
	public void setSearchWord( String strSearchWord )
	{
		m_strSearchWord = strSearchWord;
		
	}

	private class NameCompare implements Comparator<FileListItem>
	{
		/**
		 * 이름을 기준으로 파일 비교하기
		 * @param left
		 * @param right
		 */
		@Override
		public int compare(FileListItem left, FileListItem right)
		{
			return nameCompare(left, right);
		}
	}
	
	
	private class DateCompare implements Comparator<FileListItem>
	{
		/**
		 * 파일 수정 날짜를 기준으로 파일 비교하기
		 * @param left
		 * @param right
		 */
		@Override
		public int compare(FileListItem left, FileListItem right)
		{
			// The seconds are cast to int before subtracting, so times about 68 years apart can
			// overflow and give the wrong sign.
			int nCompare = (int)(left.updateTime / 1000l) - (int)(right.updateTime / 1000l);

			if(nCompare == 0)	//수정날짜가 같을경우 이름으로 정렬
				return nameCompare(left, right);
			else
				return nCompare;
		}
	}

	private class SizeCompare implements Comparator<FileListItem>
	{
		/**
		 * 파일 크기를 기준으로 파일 비교하기
		 * @param left
		 * @param right
		 */
		@Override
		public int compare(FileListItem left, FileListItem right)
		{
			int nCompare = Long.compare(left.size, right.size);
			if(nCompare == 0)	//크기가 같을경우 이름으로 정렬
				return nameCompare(left, right);
			else
				return nCompare;
		}
	}

	private class TypeCompare implements Comparator<FileListItem>
	{
		/**
		 * 파일 타입(확장자)을 기준으로 파일 비교하기
		 * @param left
		 * @param right
		 */
		@Override
		public int compare(FileListItem left, FileListItem right)
		{
			int nCompare = left.ext.toLowerCase().compareTo(right.ext.toLowerCase());
			if(nCompare == 0)	//확장자가 같을경우 이름으로 정렬
				return nameCompare(left, right);
			else
				return nCompare;
		}
	}
	
	private class PathCompare implements Comparator<FileListItem>
	{
		/**
		 * 경로를 기준으로 파일 비교하기
		 * @param left
		 * @param right
		 */
		@Override
		public int compare(FileListItem left, FileListItem right)
		{
			int nCompare = left.path.toLowerCase().compareTo(right.path.toLowerCase());
			if(nCompare == 0)	//경로가 같을경우 이름으로 정렬
				return nameCompare(left, right);
			else
				return nCompare;
		}
	}
	
	/**
	 * Activity에서의 파일 정렬 방법에 따른 파일 정렬 : 이름순, 수정날짜순, 사이즈순, 타입순 등.. + SDCard 아이템, Selector 아이템 정렬  
	 */
	public void sortFileList()
	{
				
		// Sort fields 0 and 6 leave the list in its current order, and hidden paths are not
		// filtered out either.
		if(m_nSort == 0 || m_nSort == 6)
			return;

		FileListItem selector = null;
		FileListItem upFolder = null;
		List<FileListItem> folderList = new ArrayList<FileListItem>();
		List<FileListItem> fileList = new ArrayList<FileListItem>();
		List<FileListItem> SDCardList = new ArrayList<FileListItem>();
		
		int i;
		// 폴더와 파일 리스트 구분하고.. 데이터가 저장된 ArrayList를 초기화
		int nCount = m_listFiles.size();
		for(i = 0; i < nCount; i++)
		{
			FileListItem fileTag = m_listFiles.get(i);
			
			// The selector is tested before the up folder; if there are several, only the last of
			// each is kept.
			if(fileTag.type == 5)
				selector = fileTag;
			else if(fileTag.isFolder && fileTag.name.compareTo("..") == 0)
				upFolder = fileTag;
			else if( fileTag.path.contains( "/." ) )		// 숨김폴더 및 파일은 보이지 않도록 제외
				 continue;
			else if (fileTag.isSDCard )
				SDCardList.add( fileTag );
			else if(fileTag.isFolder)	
				folderList.add(m_listFiles.get(i));
			else
				fileList.add(m_listFiles.get(i));
		}
		// The list is rebuilt in this order: selector, up folder, SD cards, folders, then files.
		m_listFiles.clear();
		
		// 폴더리스트와 파일리스트를 각각 정렬하고
		if(m_nSort == 2)
		{
			Collections.sort(folderList, new DateCompare());
			Collections.sort(fileList, new DateCompare());
		}
		else if(m_nSort == 3)
		{
			Collections.sort(folderList, new NameCompare());
			Collections.sort(fileList, new SizeCompare());
		}
		else if(m_nSort == 5)
		{
			Collections.sort(folderList, new NameCompare());
			Collections.sort(fileList, new TypeCompare());
		}
		else if(m_nSort == 4)
		{
			Collections.sort(folderList, new PathCompare());
			Collections.sort(fileList, new PathCompare());
		}
		else
		{
			Collections.sort(folderList, new NameCompare());
			Collections.sort(fileList, new NameCompare());
		}
		
		// 선택자가 목록에 있으면 1번째에 추가
		if(selector != null)
			m_listFiles.add(selector);
		// 상위 폴더 버튼이 있으면 다음에 추가
		if(upFolder != null)
			m_listFiles.add(upFolder);
		
		// SD카드 리스트를 ArrayList에 순서를 적용시킨다.
		Iterator<FileListItem> iter = null;
		iter = SDCardList.iterator();
		// Descending order is built by inserting each item at the same index, which reverses the
		// block without resorting it. SD cards are never sorted, so here only their input order
		// flips.
		int nIndex = m_listFiles.size();
		while(iter.hasNext() == true)
		{
			FileListItem fileTag = iter.next();
			if(m_bAscend == true)
			{
				m_listFiles.add(fileTag);
			}
			else
				m_listFiles.add(nIndex, fileTag);
		}
		
		nIndex = m_listFiles.size();
		// The iterator is already used up by the loop above, so this loop never adds anything.
		while(iter.hasNext() == true)
		{
			FileListItem fileTag = iter.next();
			if(m_bAscend == true)
			{
				m_listFiles.add(fileTag);
			}
			else
				m_listFiles.add(nIndex, fileTag);
		}
		
		// 폴더리스트와 파일리스트를 ArrayList에 순서를 적용시킨다.
		iter = folderList.iterator();
		nIndex = m_listFiles.size();
		while(iter.hasNext() == true)
		{
			FileListItem fileTag = iter.next();
			// 오름차순일 때는 그냥 추가, 내림차순일 때는 같은 위치에 끼워넣어 역순으로 추가
			// 사이즈 정렬의 경우 폴더는 항상 오름차순
			if( m_bAscend == true || m_nSort == 3 )
				m_listFiles.add(fileTag);
			else
				m_listFiles.add(nIndex, fileTag);
		}
		iter = fileList.iterator();
		nIndex = m_listFiles.size();
		while(iter.hasNext() == true)
		{
			if(m_bAscend == true)
				m_listFiles.add(iter.next());
			else
				m_listFiles.add(nIndex, iter.next());
		}
	}
	
	/**
	 * 파일 아이템이 있는지 확인
	 * @return 아이템이 없으면 true
	 */
	@Override
	public boolean isEmpty()
	{
		boolean bIsEmpty = false;
		
		// 상위 폴더(..)만 있는 경우도 Empty로 설정한다.
		if(m_listFiles.size() == 0)
			bIsEmpty = true;
		else if(m_listFiles.size() == 1)
		{
			FileListItem fileItem = m_listFiles.get(0);
			// A list holding only the ".." row also counts as empty.
			if(fileItem == null || (fileItem.isFolder && fileItem.name.compareTo("..") == 0))
				bIsEmpty = true;
		}
		return bIsEmpty;
	}
	
	/**
	 * ".." 폴더가 없으면 추가시킨다.
	 */
	public void insertUpFolder()
	{
		FileListItem fileTag = null;
		// When a selector is at index 0, the up folder is looked for and placed behind it.
		int nHead = 0;
		if(m_listFiles.size() != 0)
		{
			fileTag = m_listFiles.get(0);
			if(fileTag != null && fileTag.type == 5)
			{
				nHead = 1;
				fileTag = (m_listFiles.size() > 1) ? m_listFiles.get(1) : null;
			}
			if(fileTag != null && fileTag.isFolder && fileTag.name.compareTo("..") == 0)
				return;
		}
		if(m_savedUpFolder != null)
		{
			// A row saved by removeUpFolder is put back as it was and used only once.
			m_listFiles.add(nHead, m_savedUpFolder);
			m_savedUpFolder = null;
		}
		else
		{
			if(fileTag == null)
				fileTag = new FileListItem();
			else
				fileTag = fileTag.cloneItem();
			fileTag.isFolder	= true;
			fileTag.name		= "..";
			fileTag.ext			= "";
			fileTag.size		= 0l;
			fileTag.updateTime	= 0l;

			m_listFiles.add(nHead, fileTag);
		}
	}
	
	/**
	 * ".." 폴더가 있으면 삭제시킨다.
	 */
	public void removeUpFolder()
	{
		if(m_listFiles.size() <= 1)
			return;
	
		// Only the first two rows are checked, which covers a ".." that sits behind the selector
		// row.
		int nDeleteIndex = 2;
		for(int i = 0; i < nDeleteIndex; i++)
		{
			FileListItem fileTag = m_listFiles.get(i);
			if(fileTag != null && fileTag.isFolder && fileTag.name.compareTo("..") == 0 && fileTag.type != 5)
			{
				m_savedUpFolder = fileTag;
				m_listFiles.remove(i);
				return;
			}
		}
	}
	
	/**
	 * 선택자 아이템을 생성하여 추가시킨다.
	 */
	public void insertSelector()
	{
		FileListItem fileTag = null;
		if(m_listFiles.size() != 0)
		{
			fileTag = m_listFiles.get(0);
			if(fileTag != null && fileTag.type == 5)
				return;
		}
		if(fileTag == null)
			fileTag = new FileListItem();
		else
			fileTag = fileTag.cloneItem();
			
		fileTag.type = 5;
		fileTag.isFolder = true;
		
		m_listFiles.add(0, fileTag);
	}
	
	/**
	 * 선택자 아이템이 있으면 삭제시킨다.
	 */
	public void removeSelector()
	{
		if(m_listFiles.size() == 0)
			return;
		
		FileListItem fileTag = m_listFiles.get(0);
		if(fileTag != null && fileTag.type == 5)
			m_listFiles.remove(0);
	}

	/**
	 * 파일 사이즈를 문자열로 포멧팅
	 * @param size 사이즈
	 * @return 사이즈 문자열
	 */
	private String getSize(long size)
	{
		return FileUtils.getSizeString(size);
	}

	/**
	 * 파일 수정날짜 값을 문자열로 포멧팅
	 * @param updateTime 수정날짜
	 * @return 수정날짜 문자열
	 */
	private String getFileUpdateTime(long updateTime)
	{
		return FileUtils.getDateString(context, updateTime);
	}
}

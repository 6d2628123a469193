package com.privenex.polarisoffice4.api.interfaces;

/**
 * Each transfer is bracketed by prepareFileTransfer and endFileTransfer, with readFileData or
 * saveFileData called in between for the same mode and path.
 */
public interface ISecureFile
{
	/**
	 * Direction of one transfer; the cipher modules here map READ to decryption and SAVE to
	 * encryption.
	 */
	public enum IFT_MODE
	{
		READ,
		SAVE
	}
	
	/**
	 * 파일에 대한 입출력을 선언. eg) 암호화 / 그 외 특수한 처리 가능.
	 * 
	 * @param inoutMode READ or SAVE 중 하나.
	 * @param path 해당 작업을 수행할 경로.
	 * @return 작업 파일 사이즈
	 */
	public int prepareFileTransfer(IFT_MODE inoutMode, String path);
	
	/**
	 * 특수한 입출력시 무언가를 해야할 경우.
	 * 
	 * @param inoutMode READ or SAVE 중 하나.
	 * @param path 해당 작업을 수행할 경로.
	 */
	public void endFileTransfer(IFT_MODE inoutMode, String path);
	
	/**
	 * READ 전용 function. 해당 function이 불려지기 전에
	 * prepareFileTransfer가 수행되어있어야한다.
	 * 
	 * @param path 데이터를 가져올 경로.
	 * @return 데이터 read.
	 */
	public byte[] readFileData(String path);
	
	/**
	 * SAVE 전용 function. 해당 function이 불려지기 전에
	 * prepareFileTransfer가 수행되어있어야한다.
	 * 
	 * @param path 데이터를 저장할 경로.
	 * @param data 저장할 데이터.
	 * @param endOfFile 마지막 데이터인지 여부.
	 */
	public void saveFileData(String path, byte[] data, boolean endOfFile);
	
	/**
	 * 해당 경로에 해당하는 파일의 실제 파일 사이즈를 반환한다.
	 * 
	 * @param path 해당 파일 경로
	 * @return 해당 파일 사이즈
	 */
	public long length(String path);
	
	/**
	 * Function 내에서 에러가 일어날 경우 해당 함수를 호출해 에러 상태를 알린다.
	 * 
	 * @param msg 에러 메시지.
	 */
	public void onError(String msg);
}

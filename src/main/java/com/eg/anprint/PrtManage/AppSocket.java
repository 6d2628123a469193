/*
 * Sends raw print data to a printer over a TCP socket (port 9100 unless setport changes it) and
 * polls for replies. A Connect overload creates the shared socket field, which WriteData, ReadData
 * and Close then use; reads and writes before a successful Connect just return their error values.
 * The first read or write starts a Timer that opens a separate test connection to the same address
 * every 10 s. After repeated failures, or a write that stays unfinished across several ticks, it
 * posts message 20 to the Handler passed to the constructor and stops itself. Connect methods
 * report OK or a negative error code instead of throwing.
 */
package com.eg.anprint.PrtManage;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class AppSocket
{
	private Socket socket;
	/**
	 * Port used by every Connect and by the probe. Call setport before connecting, since the probe
	 * reads this field on each attempt.
	 */
	private int port = 9100;
	public static final int APPSOCKPORT = 9100;
	private int sndBufferSize = 65535;
	private int readTimeout = 0;
	public static final int CONNECT_TIMEOUT = 6000;
	public static final int OK = 0;
	public static final int ERR_UnknownHost = -1;
	public static final int ERR_IOError = -2;
	/**
	 * Shared with the Timer thread. It counts down on failed probes and on ticks that find a write
	 * still in progress, and is reset to 5 after every successful write and whenever the probe
	 * stops.
	 */
	private int repeatCheckCount = 5;
	private Handler mHandler;
	private boolean inSocketWrite = false;
	private boolean isStartListener = false;

    private static final String LOG_TAG = "AppSocket";

	public void setport(int newPort)
	{
		port = newPort;
	}

	public int getport()
	{
		return port;
	}

	public void setSendBufferSize(int size)
	{
		sndBufferSize = size;
	}

	public AppSocket()
	{

	}

	public AppSocket(Handler mHandler)
	{
		this.mHandler = mHandler;
	}

	/**
	 * Resolves a dotted IPv4 string directly, otherwise looks the host name up.
	 */
	static InetAddress getInetAddress(String hostname, String ipAddress)  throws UnknownHostException
	{
		StringTokenizer st = new StringTokenizer(ipAddress, ".");

		InetAddress inetAddress;
		if (st.countTokens() != 4)
		{
			inetAddress = InetAddress.getByName(hostname);
		}
		else
		{
			try
			{
				byte[] payload = new byte[4];

				for (int i = 0; i < 4; i++)
				{
					payload[i] = (byte) Integer.parseInt(st.nextToken());
				}

				// Reference comparison, not equals: Connect and isCanConnection pass the same
				// String as both arguments, so they take the getByAddress(payload) branch.
				if (hostname != ipAddress)
				{
					inetAddress = InetAddress.getByAddress(hostname, payload);
				}
				else
				{
					inetAddress = InetAddress.getByAddress(payload);
				}

			}
			catch (NumberFormatException nfe)
			{
				// Four dot-separated parts that are not all numbers, such as "a.b.c.d", fall back
				// to a name lookup.
				inetAddress = InetAddress.getByName(hostname);
			}
		}

		return inetAddress;
	}

	public int Connect(String hostname)
	{
		int status = OK;
		try
		{
			InetAddress inetAddress;
			inetAddress = getInetAddress(hostname, hostname);
			try
			{
				socket = new Socket(inetAddress, port);
			}
			catch (IOException e)
			{
				status = ERR_IOError;
				e.printStackTrace();
			}
		}
		catch (UnknownHostException e)
		{
			status = ERR_UnknownHost;
			e.printStackTrace();
		}
		return status;
	}
    
    public int Connect(String hostname, int timout)
	{
		int status = OK;
		try
		{
			InetAddress inetAddress;
			inetAddress = getInetAddress(hostname, hostname);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(inetAddress, port);
			try
			{
                this.socket = new Socket();
                this.socket.connect(inetSocketAddress, timout);
			}
			catch (IOException e)
			{
				status = ERR_IOError;
				e.printStackTrace();
			}
		}
		catch (UnknownHostException e)
		{
			status = ERR_UnknownHost;
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Connects to a raw address with no lookup; getByAddress throws UnknownHostException for an
	 * array that is not 4 or 16 bytes long, which becomes ERR_UnknownHost.
	 */
	public int Connect(byte[] asip)
	{
		int status = OK;

		try
		{
			InetAddress inetAddress;
			inetAddress = InetAddress.getByAddress(asip);
			try
			{
				socket = new Socket(inetAddress, port);
			}
			catch (IOException e)
			{
				status = ERR_IOError;
				e.printStackTrace();
			}
		}
		catch (UnknownHostException e)
		{
			status = ERR_UnknownHost;
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Probes reachability by opening a separate connection to the given socket's remote address
	 * and the current port field with a 6000 ms timeout, leaving the given socket untouched. Any
	 * exception, including a timeout, yields false, and the probe socket is closed in every case.
	 */
	public boolean isCanConnection(Socket socket)
	{
		boolean flag = false;
		if(socket != null){
			Socket sck = new Socket();
			try 
			{
				InetAddress inetAddress = socket.getInetAddress();
				sck.connect(new InetSocketAddress(inetAddress, port), 6000);
				flag = sck.isConnected();
			}
			catch (Exception e){
				return flag;
			}finally{
				if(!flag) try{sck.close();}catch(IOException ex){}
				else try{sck.close();}catch(IOException e){}
			}
		}
		return flag;
	}

	public boolean isCanConnection(String hostname)
	{
		boolean flag = false;
		
		Socket sck = new Socket();
		try {
			InetAddress inetAddress;
			inetAddress = getInetAddress(hostname, hostname);
			sck.connect(new InetSocketAddress(inetAddress, port), 6000);
			flag = sck.isConnected();
		} catch (Exception e) {
			return flag;
		} finally {
			if(!flag) try{sck.close();}catch(IOException ex){}
			else try {sck.close();} catch (IOException ex) {}
		}
		return flag;
	}

	public int WriteData(byte[] b, int offset, int length)
	{
		int status = ERR_IOError;

		if (socket != null)
		{
			if (!socket.isClosed())
			{
				// Starts at most one probe Timer per connection; Close clears the flag, so the
				// first read or write after reconnecting starts a new one.
				if(! isStartListener) {
					startSocketListener();//网络断开，重新连接socket 后作客户端探测
					isStartListener = true;
				}
				


				try
				{
					inSocketWrite = true;
					OutputStream out = socket.getOutputStream();
					out.write(b, offset, length);
					out.flush();
					repeatCheckCount = 5;
					inSocketWrite = false;
					status = OK;
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return status;
	}

	/**
	 * Reads only what is already available; returns 0 when nothing is pending, -1 on error.
	 */
	public int ReadData(byte[] b, int offset, int length)
	{
		int record = -1;

		if (socket != null)
		{
            if (!socket.isClosed() && socket.isConnected() && !socket.isInputShutdown()) {
	          	if(! isStartListener) {
				startSocketListener();//网络断开，重新连接socket 后作客户端探测
				isStartListener = true;
			    }
                try {
					InputStream in = socket.getInputStream();
                    int available = in.available();
                    // available() keeps the read from blocking: with nothing buffered it returns
                    // 0, otherwise read returns up to length bytes, or -1 at end of stream.
                    record = (available == 0) ? (0) : (in.read(b, offset, length));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}
		return record;
	}

	public int Close()
	{
		int status = OK;
		// Only clears the flag; the running Timer is not cancelled here but cancels itself on its
		// next tick when it finds the socket closed.
		if(isStartListener) {
			isStartListener = false;
		}
		if (socket != null)
		{
			if (!socket.isClosed())
			{
				try
				{
					socket.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	public boolean isClosed()
	{
		return (socket == null || socket.isClosed()) ? true : false;
	}

	/*
	 * 作客户端探测
	 *
	 */
	public void startSocketListener()
	{
		final Timer timer = new Timer();
		TimerTask timerTask = new TimerTask()
		{
			@Override
			public void run()
			{
				if(socket != null && socket.isConnected()) {
					if(!socket.isClosed()) {

						// Each failed probe can take up to 6 s. Starting from 5, the count reaches
						// 0 on the fifth consecutive failure, so after up to about 30 s of
						// failures this tick sends message 20, stops the Timer and resets the
						// shared state.
						while(! isCanConnection(socket)) {

							if(-- repeatCheckCount > 0 || socket == null) {
								continue;
							}
							// 20: disconnected notification
							if(mHandler != null) {
								mHandler.sendEmptyMessage(20);
							}

							if(timer != null) {
								timer.cancel();
							}
							isStartListener = false;
							repeatCheckCount = 5;
							inSocketWrite = false;
							break;
						}
					} else {
						if(timer != null) {
							timer.cancel();
						}
						repeatCheckCount = 5;
						isStartListener = false;
						inSocketWrite = false;
						return;
					}
					
					// Each tick that finds a write still in progress takes one from the count.
					// Five such ticks in a row with no successful write between them, spanning 40
					// s at the 10 s period, send the same message and stop the Timer.
					if(inSocketWrite) {// write still pending across repeated checks: treat as disconnected
						if(-- repeatCheckCount <= 0) {

							if(mHandler != null) {
								mHandler.sendEmptyMessage(20);
							}
							if(timer != null) {
								timer.cancel();
							}
							isStartListener = false;
							inSocketWrite = false;
							repeatCheckCount = 5;
						}
					}
				} else {

					// A socket that is null or was never connected stops the probe quietly,
					// without notifying the Handler.
					repeatCheckCount = 5;
					isStartListener = false;
					inSocketWrite = false;

					if(timer != null) {
						timer.cancel();
					}
				}
			}
		};
		timer.schedule(timerTask, 0, 10 * 1000);
	}
}

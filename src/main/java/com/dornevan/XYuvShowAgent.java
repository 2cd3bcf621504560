/*
 * Feeds YUV frames to native per-channel renderers through one shared instance obtained from
 * getInstance. CreateChannel gets a channel id from native init and starts a thread, named after
 * that id, that runs a RenderRunnable. Render queues frames on that runnable, and its thread
 * dequeues them at a paced rate and hands the bytes to native render. Update, clear colour, start,
 * stop and screenshot calls go straight to native code by channel id. release(int) interrupts one
 * channel's thread, and release() interrupts every thread, empties the maps and frees native
 * state.
 */
package com.dornevan;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XYuvShowAgent {
	public static final String TAG = "XYuvShowAgent";
	/**
	 * Queue bound shared by all channels; run also uses half of it as its backlog threshold.
	 */
	public   static int MAX_YUV_DATA_COUNT = 20;
	private static XYuvShowAgent xYuvShowAgent = null;
	private Map<Integer, Object> glSurfaceList = new HashMap<Integer, Object>();
	private Map<Integer, RenderRunnable> RenderRunnableList = new HashMap<Integer, RenderRunnable>();
	private List<Thread> RenderThreadsList = new ArrayList<Thread>();
	private native int initObj();
	private static native int init(Object surface);
	private static native int update(int channel, float scaleFactor, int width, int height);
	private static native void setClearColor(int channel,int r,int g,int b);
	private static native void render(int channel, byte[] data, int size, int width, int height, float scaleFactor, int width2, int height2);
	private static native void clear(int channel);
	private static native void stopRender(int channel);
	private static native void startRender(int channel);
	private static native int shotScreen(int channel, String path);
	private static native int releaseChannel(int channel);
	private static native void releaseLocal();
	
	private class YuvDataStore{
		int width, height;
		ByteBuffer data;
		float scaleFactor;
		int rotation;
		int flags;
		public YuvDataStore(ByteBuffer data, int offset, int width, int height,
				float scaleFactor, int rotation, int flags) {
			super();
			this.width = width;
			this.height = height;
			this.data = data;
			this.scaleFactor = scaleFactor;
			this.rotation = rotation;
			this.flags = flags;
		}
	}
	
	private class RenderRunnable implements Runnable {
		final Object lock = new Object();
		/**
		 * Guarded by lock in Clear, GetData and PutData; holds YuvDataStore entries in arrival
		 * order.
		 */
		List pendingData = new LinkedList();
		int channel;
		int frameRate = 30;
		private RenderRunnable(int channel) {
			super();
			this.channel = channel;
		}
		public void Clear(){
			synchronized(lock){
				pendingData.clear();
			}
		}
		public YuvDataStore GetData()
		{
			YuvDataStore x;
			synchronized(lock){
				if(pendingData.size()>0)
					x = (YuvDataStore) pendingData.remove(0);
				else
					x=null;
			}
			return x;
		}
		/**
		 * The buffer is queued by reference, so the caller must leave it untouched until it is
		 * rendered. Returns 0, or -400 once the queue already holds more than MAX_YUV_DATA_COUNT
		 * entries.
		 */
		public int PutData(ByteBuffer data, int offset, int width, int height,
				float scaleFactor, int rotation, int flags)
		{ 
			int ret = 0;
			YuvDataStore x = new YuvDataStore(data, offset, width, height, scaleFactor, rotation, flags);
			synchronized(lock){
				if(pendingData.size()<=MAX_YUV_DATA_COUNT)
					pendingData.add(x);
				else 
					ret = -400;
			}
			return ret;
		}
        @Override
   	 	public void run() {
        	// A negative value asks Android for higher than normal priority for this render
        	// thread.
        	android.os.Process.setThreadPriority(-8);
        	int renderInterval;
        	long timeUsed = 0L;
        	long  timeUsed0;
        	boolean render2;
    		try{
    			while (true) { 
    				YuvDataStore x;
					timeUsed0 = SystemClock.uptimeMillis();
					// With frameRate 30, integer division gives 33 ms between frames; a rate of 0
					// or below falls back to 34 ms.
					if( frameRate>0) renderInterval = 1000/frameRate;
					else renderInterval = 34;
					// At 30 fps with the default bound of 20, the loop waits while under 33 ms
					// have passed and fewer than 10 frames are queued, or under 66 ms and fewer
					// than 4. A backlog of 10 or more renders right away.
					render2 = (timeUsed0-timeUsed<renderInterval && pendingData.size()<MAX_YUV_DATA_COUNT/2);
					render2 = render2 || (timeUsed0-timeUsed<renderInterval*2 && pendingData.size()<4);
					if(render2){
						Thread.sleep(1);
						continue;
					}
					x = GetData();
					if(x==null){
						Thread.sleep(1);
					} else {
						try{
							// array() requires an array-backed buffer, and the whole capacity is
							// passed as the size. A failing frame is printed and skipped, so the
							// loop keeps running.
							render(channel, x.data.array(), x.data.capacity(), x.width, x.height, x.scaleFactor, x.rotation, x.flags);
						}catch(Exception e){ e.printStackTrace(); }
					}
    				timeUsed = timeUsed0;
    			}
    		}catch(Exception s){ } 
       		
        }
    }
	
	public int CreateChannel(Object glSurface){
		int channel;
		channel = init(glSurface);
		glSurfaceList.put(channel, glSurface);
		RenderRunnable rdr = new RenderRunnable(channel);
		RenderRunnableList.put(channel, rdr);
		// The thread name is the channel id as text, which release(int) matches to find it.
		Thread renderThread = new Thread(rdr,String.valueOf(channel));
		RenderThreadsList.add(renderThread);
		renderThread.start();
		return channel;
	}
	
	public void StartRender(int channel){
		startRender(channel);
	}
	
	public void StopRender(int channel){
		stopRender(channel);
		clear(channel);
	}
	
	public void SetClearColorRGB(int channel,int r,int g,int b){
		// A component outside 0 to 255, such as 256, makes the call return without changing
		// anything.
		if(r>=0&&r<=0xff &&g>=0&&g<=0xff &&b>=0&&b<=0xff){
			setClearColor(channel, r, g, b);
		}
	}
	
	public int SetFrameRate(int channel, int frameRate){
		RenderRunnable rdr = RenderRunnableList.get(channel);
		if(rdr==null){
			return -401;
		}
		rdr.frameRate = frameRate;
		Log.d("XYuvShowAgent", "render channel " + channel + " set frame rate " + frameRate);
		return 0;
	}
	
	/**
	 * Queued frames are dropped before the new scale and size go to native code.
	 */
	public int Update(int channel, float scaleFactor, int width, int height){
		RenderRunnable rdr = RenderRunnableList.get(channel);
		if(rdr!=null){
			rdr.Clear();
		}
		return update(channel, scaleFactor, width, height);
	}
	
	public int Render(int channel, ByteBuffer data, int offset, int width, int height,
			float scaleFactor, int rotation, int flags){
		RenderRunnable rdr = RenderRunnableList.get(channel);
		if(rdr==null){
			return -401;
		}
		// Returns -401 for an unknown channel, otherwise PutData's 0 or -400.
		return rdr.PutData(data, offset, width, height, scaleFactor, rotation, flags);
	}
	
	public void ClearScreen(int channel){
		RenderRunnable rdr = RenderRunnableList.get(channel);
		if(rdr!=null){
			rdr.Clear();
			clear(channel);
		}
	}
	
	public int ShotScreen( int channel, String picturePath){
		return shotScreen(channel, picturePath);
	}
	
	public int release(int channel){
		 try{
			 for (Thread drawThread : RenderThreadsList) {
				 // The match is by thread name as set in CreateChannel.
				 if (String.valueOf(channel).equals(drawThread.getName()))
					 drawThread.interrupt();
			 }
		 }catch(Exception s){s.printStackTrace();}
         return releaseChannel(channel);
	}
	
	public void release(){
		for (Iterator iterator = RenderThreadsList.iterator(); iterator.hasNext();) {
			Thread drawThread = (Thread) iterator.next();
			if(drawThread!=null) 
				drawThread.interrupt();
		}
		
		RenderThreadsList.clear();
		RenderRunnableList.clear();
		glSurfaceList.clear();
		releaseLocal();
	}
	
	private XYuvShowAgent(){ }
	
	/* called from native code with the captured pixels; saves them as a JPEG file */
	private int ScreenShotCBJNI(int channel, int[] shotScreenData, int offset, 
			int width, int height, String picturePath) {
		try {
			Bitmap bitmap;
			File file = new File(picturePath);
			FileOutputStream out = new FileOutputStream(file);
			bitmap = Bitmap.createBitmap(shotScreenData, width,
					height, Bitmap.Config.ARGB_8888);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bitmap.recycle();
			out.flush();
			out.close();
			return 0;
		} catch (Exception e) {
           e.printStackTrace();
			return -1;
		}
	}
	
	public static XYuvShowAgent getInstance(){
		if(xYuvShowAgent == null){
			// The constructor is private, so initObj runs only here, when the instance is first
			// created.
			xYuvShowAgent = new XYuvShowAgent();
			xYuvShowAgent.initObj();
		}
		return xYuvShowAgent;
	}

}

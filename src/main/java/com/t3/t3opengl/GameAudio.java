/*
 * GameAudio is one shared audio manager. initialize loads every asset under the path's sound
 * folder into a prepared MediaPlayer and every asset under its sfx folder into a SoundPool, each
 * keyed by file name without its extension. Music is controlled through get, playSound, pauseSound
 * and stopSound, while effects go through playSfx. playSfx records stream IDs so later volume
 * changes reach effects already playing. All volume setters clamp to 0..1, and setMute routes its
 * saved or zeroed volumes through the same setters.
 */
package com.t3.t3opengl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GameAudio { 
  
    private static GameAudio instance = null;

    /**
     * Volumes saved by setMute when muting and restored when unmuting.
     */
    private float old_sfx_volume, old_sound_volume;
    
    /**
     * Holds the same players as sndPlayerMap, indexed in load order, so release can free them.
     */
    private MediaPlayer[] sndPlayer = null;
    private HashMap<String, MediaPlayer> sndPlayerMap = new HashMap<String, MediaPlayer>();
    private SoundPool sfxPool = null;
    private HashMap<String,Integer> sfxPoolMap = new HashMap<String, Integer>();
    /**
     * Stream IDs with the newest first, capped at maxStreams entries by playSfx.
     */
    private LinkedList<Integer> streamIDList = new LinkedList<Integer>();
    
    /**
     * Serves as both the SoundPool's stream capacity and the cap on streamIDList.
     */
    private int maxStreams = 20;
    
    private float sfxVolume = 1f;
    private float soundVolume = 1f;
   
    private AudioManager audioMgr = null;
    private boolean	  	 bMute = false;
    
    /**
     * An unknown tag is logged and answered with emptyPlayer rather than null, so callers can call
     * isPlaying without a null check.
     */
    public MediaPlayer get(String tag) {
    	MediaPlayer result = sndPlayerMap.get(tag);
    	if(result == null) {
    		Log.d("debug","Error! no sound : " + tag);
    		result = emptyPlayer;
    	}
    	return result;
    }
    
    public float getSfxVolume() {
       return sfxVolume;
    }
    
    public SoundPool getSoundPool(){
    	return sfxPool;
    }
    
	public float getVolume() {
		return soundVolume;
	}
    
    /**
     * Created at construction and never given a data source.
     */
    private MediaPlayer emptyPlayer = new MediaPlayer();
    
    /**
     * Relative change clamped to 0..1; for example, 0.9 + 0.25 gives 1.15, which clamps to 1.0.
     * The result is applied to every tracked sfx stream.
     */
    public void adjustSfxVolume(float value) {
    	sfxVolume += value;
    	if(sfxVolume > 1.0f)
    		sfxVolume = 1.0f;
    	if(sfxVolume < 0.0f)
    		sfxVolume = 0.0f;
    	
    	for (Integer i : streamIDList) {
			sfxPool.setVolume(i, sfxVolume, sfxVolume);
		}
    	
    }
    
    /**
     * Relative change clamped to 0..1 and applied to every loaded music player.
     */
    public void adjustVolume(float value) {
    	soundVolume += value;
    	if(soundVolume > 1.0f)
    		soundVolume = 1.0f;
    	if(soundVolume < 0.0f)
    		soundVolume = 0.0f;
    	
    	 java.util.Iterator e = sndPlayerMap.entrySet().iterator();
	     while (e.hasNext()) {
             Map.Entry<String, MediaPlayer> pairs = (Map.Entry<String, MediaPlayer>) e.next();
	    	 MediaPlayer mp = pairs.getValue();
	    	 mp.setVolume(soundVolume, soundVolume);
	     }
    }
    
    public static GameAudio getInstance() {
    	if( instance == null ){
    		instance = new GameAudio();
    	}

    	return instance;
    }
    
    /**
     * Normalises srcPath by stripping leading slashes and adding one trailing slash. For example,
     * "/audio" becomes "audio/", while "" stays empty so the folders are looked up at the asset
     * root.
     */
    public void initialize(String srcPath) {
    	
    	String currentPath;
    	if(!srcPath.isEmpty()) {
        	
	    	while (srcPath.length() > 0 && srcPath.charAt(0) == '/')
	    		srcPath = srcPath.substring(1);    	
	    	
	    	if(srcPath.length() >= 1) {
	    		if(srcPath.charAt(srcPath.length() - 1) != '/')
	    				srcPath += '/';
	    	}
    	}
    	
    	currentPath = srcPath;
    	AssetManager assetMgr =  MainGame.d_activity.getAssets();
    	
    	// try load background and looping sounds in a sound chunks
    	String soundFileNames[] = null;
		try {
			soundFileNames = assetMgr.list(currentPath + "sound");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
		// if background sounds exists
		if(soundFileNames.length > 0) {

			sndPlayer = new MediaPlayer[soundFileNames.length];
			
			for(int i = 0; i < soundFileNames.length; i++){
				
				String sndPath = currentPath + "sound/" + soundFileNames[i];

				Log.d("debug", "Loading Sound : " + sndPath);

		        // The load exceptions are only printed, so a player that failed to load is still
		        // stored under its name.
		        try {
					sndPlayer[i] = new MediaPlayer();
					AssetFileDescriptor playerDesc = assetMgr.openFd(sndPath);
					sndPlayer[i].setDataSource(playerDesc.getFileDescriptor(), playerDesc.getStartOffset(), playerDesc.getLength());
					playerDesc.close();
					sndPlayer[i].prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// add player with name to the hash map
				int j = soundFileNames[i].lastIndexOf('.');
		    	if(j > 0) soundFileNames[i] = soundFileNames[i].substring(0,j);
		    	sndPlayerMap.put(soundFileNames[i], sndPlayer[i]);
			}
		}
		
		// load sfx sounds in a sound pool
		sfxPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		
		
		soundFileNames = null;
		try {
			soundFileNames = assetMgr.list(currentPath + "sfx");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		for(int i = 0; i < soundFileNames.length; i++){
			
			String sfxPath = currentPath + "sfx/" + soundFileNames[i];

			Log.d("debug", "Loading Sfx : " + sfxPath);
			
			try {
				AssetFileDescriptor sfxDesc = MainGame.d_activity.getAssets().openFd(sfxPath);	
				// SoundPool loads in the background, so a play issued right after load can fail
				// and is logged by playSfx.
				Integer sfxIndex = sfxPool.load(sfxDesc, 1);
				sfxDesc.close();
				
				int j = soundFileNames[i].lastIndexOf('.');
		    	if(j > 0) soundFileNames[i] = soundFileNames[i].substring(0,j);
		    	sfxPoolMap.put(soundFileNames[i], sfxIndex);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Both volumes restart at full; any loaded player keeps its own volume until a setter
		// runs.
		sfxVolume = 1.0f;
		soundVolume = 1.0f;
		
		audioMgr = (android.media.AudioManager)MainGame.d_activity.getSystemService(Context.AUDIO_SERVICE);
    	
    }

    public boolean isMute() {
    	return bMute;
    }
    
    public void pauseSound(String name) {
    	MediaPlayer mp = get(name);
    	if(mp.isPlaying())
    		mp.pause();
    }
	
    /**
     * Plays once at the current sfx volume, with priority 1, no loop and normal rate. A returned
     * stream ID of 0 means the play failed and is only logged.
     */
    public void playSfx(String name) {
    	Integer sndIndex = sfxPoolMap.get(name);
    	if(sndIndex != null) {
    		Integer sndStream = sfxPool.play(sndIndex, sfxVolume, sfxVolume, 1, 0, 1.0f);
    		if(sndStream > 0) {
    			streamIDList.addFirst(sndStream);
    			if(streamIDList.size() > maxStreams)
    				streamIDList.removeLast();
    		}
	    	else
	    		Log.d("debug","Error! sfx play failed : " + name);
    	} else
    		Log.d("debug","Error! no sfx : " + name);
    }

    /**
     * Starts only when not already playing, so repeated calls don't restart the track, and a
     * paused track resumes from where it stopped.
     */
    public void playSound(String name) {
    	MediaPlayer mp = get(name);    
    	if(mp.isPlaying() == false) mp.start();   
    }
    
	/**
	 * Frees every loaded player and the pool and empties both maps; afterwards get answers
	 * emptyPlayer for every name.
	 */
	public void release() {

    	for(int i = 0; sndPlayer != null && i < sndPlayer.length; i++){
    		if(sndPlayer[i] != null) {
    			sndPlayer[i].release();
    			sndPlayer[i] = null;
    		}
    	}  
    	
    	sndPlayerMap.clear();
    	
    	if(sfxPool != null) {
    		sfxPool.release();
    		sfxPool = null;
    	}
    	sfxPoolMap.clear();
		
	}

	// Mutes by zeroing both volumes and restores the saved ones on unmute
	public void setMute( boolean boolMute )
	{
		// Acts only on a change of state, so a second setMute(true) cannot save the zeroed volumes
		// as the old ones.
		if( bMute		!= boolMute)
		{
			if( !bMute && boolMute )
			{
				bMute	= true;
				old_sound_volume = soundVolume;
				old_sfx_volume = sfxVolume;
				sfxVolume =  0.0f;
				soundVolume = 0.0f;
			}
			else if( bMute && !boolMute )
			{
				bMute	= false;
				sfxVolume =  old_sfx_volume;
				soundVolume = old_sound_volume;
			}
			
			setSfxVolume(sfxVolume);
			setVolume(soundVolume);
			
		}
	}
    
    /**
     * Absolute setting clamped to 0..1 and pushed to every tracked stream.
     */
    public void setSfxVolume(float volume) {
       sfxVolume = volume;
       if(sfxVolume > 1.0f)
       	sfxVolume = 1.0f;
       if(sfxVolume < 0.0f)
       	sfxVolume = 0.0f;
       
       for (Integer i : streamIDList) {
			sfxPool.setVolume(i, sfxVolume, sfxVolume);
		}
    }
    
    public void setVolume(float volume) {
       soundVolume = volume;
       if(soundVolume > 1.0f)
       	soundVolume = 1.0f;
       if(soundVolume < 0.0f)
       	soundVolume = 0.0f;
       
       java.util.Iterator e = sndPlayerMap.entrySet().iterator();
	     while (e.hasNext()) {
             Map.Entry<String, MediaPlayer> pairs = (Map.Entry<String, MediaPlayer>) e.next();
	    	 MediaPlayer mp = pairs.getValue();
	    	 mp.setVolume(soundVolume, soundVolume);
	     }
    }
	
	/**
	 * Pausing and then rewinding makes the next playSound start from the beginning. A sound that
	 * is already paused is not rewound.
	 */
	public void stopSound(String name) {
		MediaPlayer mp = get(name);
		if(mp.isPlaying()) {
			mp.pause();
			mp.seekTo(0);
		}
	}

}

/*
 * Loads MIDI tracks through the MMAPI Manager and keeps them in three parallel static arrays: the
 * players, each player's controls, and the VolumeControl found among those controls. A load method
 * must run before playSound, stopSound or setVolume. The index those methods take is a slot from
 * the latest load. loadSoundMainMenu fills one slot from a fixed track, while loadSound fills one
 * slot per entry of soundInfo[level].
 */
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound {
    
    /**
     * Level handed to VolumeControl.setLevel when a sound plays and in setVolume; MMAPI volume
     * levels run from 0 to 100.
     */
    public static int volumeLevel=60;
    
    /**
     * Parallel to sounds: slot i holds the last VolumeControl found among player i's controls, or
     * null when the player has none.
     */
    private static VolumeControl[] volumeControl;
    private static Control[][] control;
    
    /**
     * One row per level. Each number n is loaded from /music/n.mid into the slot at its position,
     * so row {0,4} gives slot 0 from 0.mid and slot 1 from 4.mid. A negative number ends loading
     * at its slot.
     */
    public static int[][] soundInfo=new int[][]{
        {0,4},
        {1,4},
        {2,4},
        {2,4},
        {3},
        {3,4},
        {2,4},
        {2,4},
        {3,4},
        {3},
        {3,4},
        {3},
        {2,4},
        {2,4},
        {2},
        {2,4},
        {2,4},
        {3},
        {0,4},
        {3,4},
        {3},
        {3},
        {3,4},
        {1,4},
        {1,4},
        {1,4},
        {1,4},
        {1,4},
        {0,4},
        {0,4},
        {1,4},
        {2,4},

        {3},
        {3},
        {3},
        {3},
        {3},

        {3},
        {1,4},
        {1,4},
        {2,4},

        {0,4},
        {2,4},
        {3,4},
        {4},

        {2,4},
        {2,4},
        {2,4},

        {2,4},
    };
    
    /**
     * Null until a load method runs. playSound and stopSound catch the exception a null array
     * causes; setVolume does not.
     */
    public static Player[] sounds = null;

    /**
     * 载入音乐
     */
    public static void loadSoundMainMenu(){
        // Declared outside the try so the finally block can close it; if the stream was never
        // assigned, close fails on null and that catch prints the exception.
        InputStream is=null;
        try{
            if(sounds!=null){
                sounds=null;
            }
            sounds=new Player[1];
            
            if(volumeControl!=null){
                volumeControl=null;
            }
            volumeControl=new VolumeControl[1];
            
            if(control!=null){
                control=null;
            }
            control=new Control[1][];
            is = "".getClass().getResourceAsStream("/music/4.mid");
            sounds[0]= Manager.createPlayer(is , "audio/midi");
            // prefetch already takes the player through the realized state, so the realize call
            // after it finds the player realized.
            sounds[0].prefetch();
            sounds[0].realize();
            control[0] = sounds[0].getControls();
            // If several controls are VolumeControl the last one wins; if none is, slot 0 stays
            // null and volume calls skip it.
            for(int j = 0; j < control[0].length; j++ )
            {
                if( control[0][j] instanceof VolumeControl )
                {
                    volumeControl[0] = ( VolumeControl )(control[0][j]);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                is.close();
                is=null;
                System.gc();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        
    }
    
    /**
     * 载入音乐
     * @param level
     */
    public static void loadSound( int level ){
        // Closes every current player, rebuilds the three arrays at the length of
        // soundInfo[level], then creates, realizes and prefetches one MIDI player per entry. A
        // level outside soundInfo throws, and the catch prints it; sounds is left null because the
        // old array was already cleared.
        InputStream is=null;
        try{
            if(sounds!=null){
                for(int i=0 ; i<sounds.length ; i++){
                    // Closing releases each old player before its reference is dropped.
                    if(sounds[i]!=null)sounds[i].close();
                    sounds[i]=null;
                }
                sounds=null;
            }
            sounds=new Player[soundInfo[level].length];
            
            if(volumeControl!=null){
                for(int i=0 ; i<volumeControl.length ; i++){
                    volumeControl[i]=null;
                }
                volumeControl=null;
            }
            volumeControl=new VolumeControl[soundInfo[level].length];
            
            if(control!=null){
                for(int i=0 ; i<control.length ; i++){
                    control[i]=null;
                }
                control=null;
            }
            control=new Control[soundInfo[level].length][];
            
            
            for(int i=0 ; i<soundInfo[level].length ; i++){
                // Stops at the first negative entry, leaving this slot and all later slots null;
                // the finally block still runs.
                if(soundInfo[level][i]<0){
                    return;
                }
                is = "".getClass().getResourceAsStream("/music/"+soundInfo[level][i]+".mid");
                sounds[i]= Manager.createPlayer(is , "audio/midi");
                sounds[i].realize();
                sounds[i].prefetch();
                // Closed right after its player is prefetched, so the next iteration can reuse the
                // variable.
                is.close();
                
                control[i] = sounds[i].getControls();
                for(int j = 0; j < control[i].length; j++ )
                {
                    if( control[i][j] instanceof VolumeControl )
                    {
                        volumeControl[i] = ( VolumeControl )(control[i][j]);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                // Refers to the last stream, which the loop has already closed; when no stream was
                // opened it is null and the exception is printed.
                is.close();
                is=null;
                System.gc();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        
    }
    
    /**
     * 播放指定编号声音
     * @param soundIndex
     */
    public static void playSound( int soundIndex ){
        try{
            // soundIndex is a slot from the latest load, not a file number. Negative values are
            // ignored, and a slot with no player throws into the catch.
            if(soundIndex<0)return;
            sounds[soundIndex].realize();
            sounds[soundIndex].prefetch();
            // A loop count of -1 makes the player repeat the track until it is stopped.
            sounds[soundIndex].setLoopCount( -1 );
            // Volume is set before start, so the track begins at volumeLevel.
            if(volumeControl[soundIndex]!=null)volumeControl[soundIndex].setLevel( volumeLevel );
            sounds[soundIndex].start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * 停止指定编号声音
     * @param soundIndex
     */
    public static void stopSound( int soundIndex ){
        try{
            if(soundIndex<0)return;
            // Slots left empty by a negative soundInfo entry are skipped.
            if(sounds[soundIndex]!=null){
                sounds[soundIndex].stop();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * 设置指定编号声音的音量
     * @param soundIndex
     */
    public static void setVolume( int soundIndex ){
        
        // There is no try block or index check here, so a bad index or unloaded arrays throw to
        // the caller. It reapplies the current volumeLevel to one slot.
        if( volumeControl[soundIndex] != null )
            {
                volumeControl[soundIndex].setLevel(volumeLevel);
            }
        
        
    }

}

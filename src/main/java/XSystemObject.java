/**
 * Runs one object's per-frame logic, in one of two modes chosen by baseInfo[7]. In script mode it
 * returns false whenever scanScript reports true. In camera mode it can take over the global
 * trailer camera in GameEngine. This happens once active is true and the current hero's position
 * is inside the box from getActivateBox. Taking over stores the trailer found from this object's
 * actor ID, stops every hero that runs logic and resets the keys.
 */
public class XSystemObject extends XObject{

	public static final byte T_SCRIPT = 0;
	public static final byte T_TRAILER_CAMERA = 1;
	
	public static final byte INFO_OBJ_LENGTH = 16;
	
	public static final byte INFO_OBJ_DISTANCE_FROM_TOP = 15;
	
	public boolean active = false;
	
	public void initProperty( short[] property ) {

	}
	
	public boolean action() {
		
		//脚本
		if( baseInfo[ 7 ] == T_SCRIPT ) {
			// A true result ends the frame with false, and the camera branch below is skipped for
			// this call.
			if( scanScript() ) return false;
		}
		
		//过场动画
		if( baseInfo[ 7 ] == T_TRAILER_CAMERA &&
			GameEngine.m_currentTrailerCamera != this) {

			XHero hero = GameEngine.curHero;
			short box[] = getActivateBox();
			if( active &&
				Tools.isPointInRect( hero.baseInfo[ INFO_OBJ_X ],
									 hero.baseInfo[ INFO_OBJ_Y ],
									 box[ 0 ], box[ 1 ], box[ 2 ], box[ 3 ] ) ) {
									
				if( GameEngine.m_currentTrailerCamera != null &&
					GameEngine.m_currentTrailerCamera != this ) {
					GameEngine.m_currentTrailerCamera.m_timelineIndex = -1;
					setFlag( FL_DIED );
				}
				
				GameEngine.m_currentTrailerIndex = GameEngine.GetTrailerIDByCameraID( baseInfo[ INFO_OBJ_ACTOR_ID ] ); //由 CameraID 取得 TrailerID
				GameEngine.m_currentTrailerCameraActorID = baseInfo[ INFO_OBJ_ACTOR_ID ];
				GameEngine.m_currentTrailerCamera = this;
				GameEngine.m_currentTrailerFrame = -1;
				// Only heroes whose FL_DO_LOGIC flag is set are switched to ST_OBJ_STOP.
				for( int i = 0; i < GameEngine.MAX_NUM_HERO; i ++ ) {
					if( GameEngine.heros[ i ].checkFlag( FL_DO_LOGIC ) ) {
						GameEngine.heros[i].setState(ST_OBJ_STOP);
					}
				}
				Key.InitKey();
				
			}
		}

		return true;
	}

	public void setAction() {}
}

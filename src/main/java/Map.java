/*
 * Loads one level from the bundled map resource into static fields and draws it each frame
 * relative to a camera position given in map pixels. loadMapRes reads a table of level offsets,
 * skips to the chosen level and reads a flag word. It then takes one of two paths: a tiled layout,
 * with per-cell layer arrays and tile images either embedded or loaded as separate PNG resources,
 * or an integrated layout, made of placed image regions. Both paths then build the obstruction
 * grid and the on-screen tile counts. paint draws map layers and GameEngine actors in a fixed
 * order, with covering layers last. Because all state is static, only one map is live at a time.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Map {
	/**
	 * Bit set read at the start of the level block. The MAP_* bits below choose whether a section
	 * is present and whether its values are 8-bit or 16-bit.
	 */
	private static int mapFlag;
	/**
	 * Each *_SHORT bit selects readShort instead of readByte for its section: map size for WH,
	 * index lists and cell data for the layers.
	 */
	private static final int MAP_WH_SHORT = 1;
	private static final int MAP_GROUND_SHORT = 1 << 1;
	private static final int MAP_BUILD_SHORT = 1 << 2;
	private static final int MAP_COVER_SHORT = 1 << 3;
	/**
	 * MAP_USE_TRANS has an effect only together with MAP_FLIP_FORMAT; the per-cell transform layer
	 * is read only when both bits are set.
	 */
	private static final int MAP_USE_TRANS = 1 << 4;
	/**
	 * Each *_FORMAT bit marks its layer section as present. A missing bit leaves that layer's
	 * arrays unallocated.
	 */
	private static final int MAP_GROUND_FORMAT = 1 << 5;
	private static final int MAP_BUILD_FORMAT = 1 << 6;
	private static final int MAP_COVER_FORMAT = 1 << 7;
	private static final int MAP_FLIP_FORMAT = 1 << 8;
	private static final int MAP_PHY_FORMAT = 1 << 9;
	/**
	 * Selects loadIntegratedFormat over the tile path. The 88 bit selects 8x8 cells instead of
	 * 16x16 before either loader runs.
	 */
	private static final int MAP_TYPE_INTEGER_IMAGE_FORMAT = 1 << 11;
	private static final int MAP_TYPE_INTEGER_IMAGE_PHY_FORMAT_88 = 1 << 12;

	/** 地图的宽高,以象素为单位 */
	public static short width;
	public static short height;
	/** 地图的宽度，以格子为单位 */
	private static short widthByTile;
	private static short heightByTile;
	/** 每个格子的宽高，以象素为单位 */
	public static byte cellWidth;
	public static byte cellHeight;
	/** 物理层格子数据，以描述该格是否可通过，0以上可通过，-1障碍格不可通过 */
	private static byte[] phyData;
	/**
	 * Allocated with one entry per cell in initObstruct and written only through setLayer with
	 * MAP_LAYER_BULLET.
	 */
	private static short[] bulletData;

	/** 地图的绘制方式 */
	private static byte mapDrawStyle;
	/** 绘制方式:传统平铺式 */
	private static final byte DRAW_STYLE_TILE = 0;
	/** 绘制方式:整緺图绘制式 */
	private static final byte DRAW_STYLE_INTEGRATED = 1;

	/** 地图层 */
	public static final short MAP_LAYER_GROUND = 0;
	/**
	 * Layer ids accepted by setLayer; an id outside these four changes nothing.
	 */
	public static final short MAP_LAYER_BUILD = 1;
	public static final short MAP_LAYER_DATA = 2;
	public static final short MAP_LAYER_BULLET = 3;

	/** 绘制方式为:整緺图绘制方式(开始) */
	private static Image[] imgIntegratedMap;
	/**
	 * Parallel arrays indexed by element number. X/Y give the element's map pixel position; the
	 * Src* arrays give the region of its image to draw.
	 */
	private static short[] imgIntegratedX;
	private static short[] imgIntegratedY;
	private static short[] imgIntegratedSrcX;
	private static short[] imgIntegratedSrcY;
	private static short[] imgIntegratedSrcWidth;
	private static short[] imgIntegratedSrcHeight;
	/**
	 * Holds the high byte of each element's first short; the FLAG_INTEGRATED_* bits below are
	 * tested against it.
	 */
	private static byte[] imgIntegratedFlag;

	// 标记这张整緺图的逻辑层,是地表还是物件还是透明,默认为物件
	private static final int FLAG_INTEGRATED_REGION = 1 << 3;
	// 标记这张图在屏幕内是否是可见的
	private static final int FLAG_INTEGRATED_VISIBLE = 1 << 4;
	// 标记这张图是否是翻转
	private static final int FLAG_INTEGRATED_FLIP = 1 << 5;
	// 标记这张图是否是盖在动画人物上层
	private static final int FLAG_INTEGRATED_COVER = 1 << 6;
	// 记录覆盖层开始绘制的索引号
	private static byte firstCoverIndex;
	/** 绘制方式为:整緺图绘制方式(结束) */

	/** 绘制方式为:传统平铺式(开始) */
	// 记录地表索引序列
	private static short[] groundData;
	// 记录建筑物索引序列
	private static short[] buildData;
	// 记录透明层索引序列
	private static short[] coverData;
	// 记录逻辑属性层序列
	private static byte[] transData;

	/** 本地图使用到的地表图片索引列表 */
	private static short[] imgGroundIndex;
	/** 本地图使用到的建筑图片索引列表 */
	private static short[] imgBuildIndex;
	/** 本地图使用到的透明图片索引列表 */
	private static short[] imgCoverIndex;

	/** 标记图片数据是在Map文件里的、还是单独的PNG文件 */
	private static final int FLAG_MAP_IMAGE = 1;
	/** 地表层array */
	public static Image[] imgGroundMap;
	/** 建筑层array */
	public static Image[] imgBuildMap;
	/** 透明层array */
	public static Image[] imgCoverMap;

	/** 翻转类型：建筑左右翻转（镜向效果），建筑镜向后180度翻转 */
	private static final int FLIP_BUILD_MIRROR = 1;
	/**
	 * Bits of a transData cell. Each layer has its own mirror and mirror-rotated-180 bit, and the
	 * mirror bit is tested first, so a cell with both set is drawn mirrored.
	 */
	private static final int FLIP_BUILD_MIRROR_ROT180 = 1 << 1;
	/** 覆盖层翻转 */
	private static final int FLIP_COVER_MIRROR = 1 << 2;
	private static final int FLIP_COVER_MIRROR_ROT180 = 1 << 3;
	/** 地表层翻转 */
	private static final int FLIP_GROUND_MIRROR = 1 << 4;
	private static final int FLIP_GROUND_MIRROR_ROT180 = 1 << 5;
	/** 绘制方式为:传统平铺式(结束) */

	/** 屏幕需要绘制的宽高，以格子为单位 */
	private static byte screenWidthByTile;
	/**
	 * Set by initMap and used by paint as the width and height of the drawn tile window.
	 */
	private static byte screenHeightByTile;
	private static int topLeftX;
	/**
	 * Camera position in map pixels, stored by paint and subtracted from element and actor
	 * positions to get screen positions.
	 */
	private static int topLeftY;
	/** 起始坐标，以格子为单位 */
	private static int startCol;
	/**
	 * Recomputed by every paint call from the camera position and cell size.
	 */
	private static int startRow;
	/** 结束坐标，以格子为单位，可能超过地图宽高 */
	private static int endCol;
	private static int endRow;
	/** 偏移值，相对（负数）地图左上角为基准的偏移值，象素为单位 */
	private static int offsetX;
	/**
	 * Negative pixel remainder, so the first partial tile starts left of or above the screen edge.
	 */
	private static int offsetY;

	// 0-是否占用/是否碰撞
	private static byte[][] obstruct;
	/**
	 * The values initObstruct writes into obstruct, which is indexed [column][row].
	 */
	public static final byte OBSTRUCT = -1;
	public static final byte NO_OBSTRUCT = 0;
	public static byte[] preciousBoxFrameIndex = new byte[120];
	public static byte objPositionIndex;

	/**
	 * level is a zero-based index into the offset table. The table holds levelCount + 1 entries,
	 * and the last one marks where all level blocks end and the shared tile-image section begins.
	 * Offsets count from the byte just after the table. Any exception is printed and loading
	 * continues, so initMap still runs.
	 */
	public static void loadMapRes(int level) {
		DataInputStream dis = null;
		InputStream is = null;
		try {
			// 读取地图数据
			is = "".getClass().getResourceAsStream("/map.bin");
			dis = new DataInputStream(is);

			// The first byte is the level count; readByte is signed.
			int levelCount = dis.readByte();
			System.out.println("mapCount = " + levelCount);
			System.out.println("map offset：");
			int[] levelOffset = new int[levelCount + 1];
			for (int i = 0; i < levelOffset.length; i++) {
				levelOffset[i] = dis.readInt();
				System.out.print(levelOffset[i] + "   ");
			}
			System.out.println();

			// The skip is relative to the current position, which is the end of the offset table.
			dis.skip(levelOffset[level]);

			mapFlag = dis.readInt();
			System.out.println("mapFlag = " + mapFlag);

			/** 格子宽高 */
			if ((mapFlag & MAP_TYPE_INTEGER_IMAGE_PHY_FORMAT_88) != 0) {
				cellWidth = 8;
				cellHeight = 8;
			} else {
				cellWidth = 16;
				cellHeight = 16;
			}
			System.out.println("cellWidth = " + cellWidth);
			System.out.println("cellHeight = " + cellHeight);
			if ((mapFlag & MAP_TYPE_INTEGER_IMAGE_FORMAT) != 0) {
				// 取得地图绘制方式，整緺图绘制方式
				loadIntegratedFormat(dis);
			} else {
				// 取得地图绘制方式，传统平铺式
				loadTileFormat(dis);
				// Tile images are stored after every level block. This skip assumes loadTileFormat
				// consumed exactly this level's block. With offsets 0, 100, 250, 400 and level 1,
				// the stream skips 100, reads 150, then skips 400 - 250 = 150 and lands on the
				// image section at byte 400.
				dis.skip(levelOffset[levelCount] - levelOffset[level + 1]);
				// The skip above must leave the stream exactly at the image section, because
				// loadTileImage starts by reading its one-byte source flag.
				loadTileImage(dis);
			}

			// Runs for both formats and reads phyData, so it must come after the loaders.
			initObstruct();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the wrapper and then the underlying stream, each reached through the
				// local references.
				dis.close();
				is.close();
				dis = null;
				is = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.gc();
		GameEngine.pause(20);

		// Runs last because it needs the final cellWidth and cellHeight.
		initMap();
	}

	/**
	 * Rounds the screen size up to whole cells, then adds one cell per axis, because a scrolled
	 * view can show part of an extra tile. For a 100-pixel width and 16-pixel cells: 100 / 16 = 6,
	 * the remainder 4 adds 1, the margin adds 1, giving 8. The result is stored in a byte, so it
	 * must stay below 128.
	 */
	private static void initMap() {
		screenWidthByTile = (byte) (dConfig.S_WIDTH / cellWidth);
		screenHeightByTile = (byte) (dConfig.S_HEIGHT / cellHeight);
		if (dConfig.S_WIDTH % cellWidth != 0)
			screenWidthByTile += 1;
		if (dConfig.S_HEIGHT % cellHeight != 0)
			screenHeightByTile += 1;

		screenWidthByTile += 1;
		screenHeightByTile += 1;
	}

	/**
	 * Reads the tile sections in a fixed order. First come the index lists for ground, build and
	 * cover, each only if its FORMAT bit is set. Then the map size and the two cell-size bytes.
	 * Then the per-cell ground, build, cover, physical and transform layers, each holding
	 * widthByTile * heightByTile entries in row-major order. Errors are printed and swallowed.
	 */
	private static void loadTileFormat(DataInputStream dis) {
		try {
			mapDrawStyle = DRAW_STYLE_TILE;
			System.out.println("tile style");

			short imgGroundCount = 0;
			// The index lists name which tile images this level uses and must be in ascending
			// order, because the image loaders walk them with a single cursor.
			if ((mapFlag & MAP_GROUND_FORMAT) != 0) {
				if ((mapFlag & MAP_GROUND_SHORT) != 0) {
					imgGroundCount = dis.readShort();
					imgGroundIndex = new short[imgGroundCount];
					for (int i = 0; i < imgGroundCount; i++) {
						imgGroundIndex[i] = dis.readShort();
					}
				} else {
					// In the byte form each entry is a signed byte, so values fall between -128
					// and 127.
					imgGroundCount = dis.readByte();
					imgGroundIndex = new short[imgGroundCount];
					for (int i = 0; i < imgGroundCount; i++) {
						imgGroundIndex[i] = dis.readByte();
					}
				}
			}

			short imgBuildCount = 0;
			if ((mapFlag & MAP_BUILD_FORMAT) != 0) {
				if ((mapFlag & MAP_BUILD_SHORT) != 0) {
					imgBuildCount = dis.readShort();
					imgBuildIndex = new short[imgBuildCount];
					for (int i = 0; i < imgBuildCount; i++) {
						imgBuildIndex[i] = dis.readShort();
					}
				} else {
					imgBuildCount = dis.readByte();
					imgBuildIndex = new short[imgBuildCount];
					for (int i = 0; i < imgBuildCount; i++) {
						imgBuildIndex[i] = dis.readByte();
					}
				}
			}

			short imgCoverCount = 0;
			if ((mapFlag & MAP_COVER_FORMAT) != 0) {
				if ((mapFlag & MAP_COVER_SHORT) != 0) {
					imgCoverCount = dis.readShort();
					imgCoverIndex = new short[imgCoverCount];
					for (int i = 0; i < imgCoverCount; i++) {
						imgCoverIndex[i] = dis.readShort();
					}
				} else {
					imgCoverCount = dis.readByte();
					imgCoverIndex = new short[imgCoverCount];
					for (int i = 0; i < imgCoverCount; i++) {
						imgCoverIndex[i] = dis.readByte();
					}
				}
			}

			/** 地图的宽高(格子为单位) */
			if ((mapFlag & MAP_WH_SHORT) != 0) {
				widthByTile = dis.readShort();
				heightByTile = dis.readShort();
			} else {
				// The byte form of the size is masked with 0xff, giving 0 to 255 cells, unlike the
				// signed index reads.
				widthByTile = (short) (dis.readByte() & 0xff);
				heightByTile = (short) (dis.readByte() & 0xff);
			}
			// The pixel size uses the cell size set in loadMapRes; the stream's own cell size is
			// read just after, and initMap and paint use that later value.
			width = (short) (widthByTile * cellWidth);
			height = (short) (heightByTile * cellHeight);
			System.out.println("widthByTile = " + widthByTile);
			System.out.println("heightByTile = " + heightByTile);

			cellWidth = dis.readByte();
			cellHeight = dis.readByte();
			System.out.println("cellWidth = " + cellWidth);
			System.out.println("cellHeight = " + cellHeight);

			if ((mapFlag & MAP_GROUND_FORMAT) != 0) {
				// Stores cells row by row: a cell at column c and row r sits at r * widthByTile +
				// c. A negative value means no tile, because the draw code skips indices below 0.
				groundData = new short[widthByTile * heightByTile];
				if ((mapFlag & MAP_GROUND_SHORT) != 0) {
					for (int i = 0; i < groundData.length; i++) {
						groundData[i] = dis.readShort();
					}
				} else {
					for (int i = 0; i < groundData.length; i++) {
						groundData[i] = dis.readByte();
					}
				}
			}

			if ((mapFlag & MAP_BUILD_FORMAT) != 0) {
				buildData = new short[widthByTile * heightByTile];
				if ((mapFlag & MAP_BUILD_SHORT) != 0) {
					for (int i = 0; i < buildData.length; i++) {
						buildData[i] = dis.readShort();
					}
				} else {
					for (int i = 0; i < buildData.length; i++) {
						buildData[i] = dis.readByte();
					}
				}
			}

			if ((mapFlag & MAP_COVER_FORMAT) != 0) {
				coverData = new short[widthByTile * heightByTile];
				if ((mapFlag & MAP_COVER_SHORT) != 0) {
					for (int i = 0; i < coverData.length; i++) {
						coverData[i] = dis.readShort();
					}
				} else {
					for (int i = 0; i < coverData.length; i++) {
						coverData[i] = dis.readByte();
					}
				}
			}

			if ((mapFlag & MAP_PHY_FORMAT) != 0) {
				// One byte per cell. initObstruct treats 0 as free and anything else as blocked,
				// while isCollidedInMap blocks only negative values.
				phyData = new byte[widthByTile * heightByTile];
				for (int i = 0; i < phyData.length; i++) {
					phyData[i] = dis.readByte();
				}
			}

			if ((mapFlag & MAP_FLIP_FORMAT) != 0 && (mapFlag & MAP_USE_TRANS) != 0) {
				// 取绘制格式-属性
				transData = new byte[widthByTile * heightByTile];
				for (int i = 0; i < transData.length; i++) {
					transData[i] = dis.readByte();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single flag byte chooses between image data embedded in the map resource and separate PNG
	 * resources.
	 */
	private static void loadTileImage(DataInputStream dis) {
		try {
			byte imageFlag = dis.readByte();
			if ((imageFlag & FLAG_MAP_IMAGE) != 0) {
				// 从地图文件中的图片数据加载
				loadTileImageByBin(dis);
			} else {
				// 以多张图片格式加载
				loadTileImageByPNG(dis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each present layer it reads a tile count, then count + 1 int offsets, then the image
	 * blobs. Each blob's size is the difference between neighbouring offsets. Only blobs whose
	 * number appears in the layer's index list are decoded, and the others are skipped. Example:
	 * offsets 0, 50, 120, 200 with index list {1}: blob 0 (50 bytes) is skipped, blob 1 (70 bytes)
	 * is decoded into slot 1, and because the list is then used up, blob 2 (80 bytes) is skipped
	 * so that the next layer's count is read next.
	 */
	private static void loadTileImageByBin(DataInputStream dis) {
		try {
			byte[] imgData = null;
			short groundTileCount = 0;
			if ((mapFlag & MAP_GROUND_FORMAT) != 0) {
				if ((mapFlag & MAP_GROUND_SHORT) != 0) {
					groundTileCount = dis.readShort();
				} else {
					groundTileCount = dis.readByte();
				}
				// Sized by the full tile count so that cell values can index it directly; unused
				// slots stay null.
				imgGroundMap = new Image[groundTileCount];
				int[] groundTileOffset = new int[groundTileCount + 1];
				for (int i = 0; i < groundTileOffset.length; i++) {
					groundTileOffset[i] = dis.readInt();
				}
				short idxImgGroundIndex = 0;
				for (int i = 0; i < groundTileOffset.length; i++) {
					if (i > 0) {
						imgData = new byte[groundTileOffset[i] - groundTileOffset[i - 1]];
						if (i - 1 == imgGroundIndex[idxImgGroundIndex]) {
							dis.readFully(imgData);
							imgGroundMap[i - 1] = Image.createImage(imgData, 0, imgData.length);
							idxImgGroundIndex++;
						} else {
							dis.skip(imgData.length);
						}
						// Once every listed image is loaded, the remaining blobs are skipped and
						// the loop ends, so the stream is positioned for the next layer.
						if (idxImgGroundIndex >= imgGroundIndex.length) {
							for (int j = i + 1; j < groundTileOffset.length; j++) {
								dis.skip(groundTileOffset[j] - groundTileOffset[j - 1]);
							}
							break;
						}
					}
				}
				groundTileOffset = null;
			}

			short buildTileCount = 0;
			if ((mapFlag & MAP_BUILD_FORMAT) != 0) {
				if ((mapFlag & MAP_BUILD_SHORT) != 0) {
					buildTileCount = dis.readShort();
				} else {
					buildTileCount = dis.readByte();
				}
				imgBuildMap = new Image[buildTileCount];
				int[] buildTileOffset = new int[buildTileCount + 1];
				for (int i = 0; i < buildTileOffset.length; i++) {
					buildTileOffset[i] = dis.readInt();
				}
				short idxImgBuildIndex = 0;
				for (int i = 0; i < buildTileOffset.length; i++) {
					if (i > 0) {
						imgData = new byte[buildTileOffset[i] - buildTileOffset[i - 1]];
						if (i - 1 == imgBuildIndex[idxImgBuildIndex]) {
							dis.readFully(imgData);
							imgBuildMap[i - 1] = Image.createImage(imgData, 0, imgData.length);
							idxImgBuildIndex++;
						} else {
							dis.skip(imgData.length);
						}
						if (idxImgBuildIndex >= imgBuildIndex.length) {
							for (int j = i + 1; j < buildTileOffset.length; j++) {
								dis.skip(buildTileOffset[j] - buildTileOffset[j - 1]);
							}
							break;
						}
					}
				}
				buildTileOffset = null;
			}

			short coverTileCount = 0;
			if ((mapFlag & MAP_COVER_FORMAT) != 0) {
				if ((mapFlag & MAP_COVER_SHORT) != 0) {
					coverTileCount = dis.readShort();
				} else {
					coverTileCount = dis.readByte();
				}
				imgCoverMap = new Image[coverTileCount];
				int[] coverTileOffset = new int[coverTileCount + 1];
				for (int i = 0; i < coverTileOffset.length; i++) {
					coverTileOffset[i] = dis.readInt();
				}
				short idxImgCoverIndex = 0;
				for (int i = 0; i < coverTileOffset.length; i++) {
					if (i > 0) {
						imgData = new byte[coverTileOffset[i] - coverTileOffset[i - 1]];
						if (i - 1 == imgCoverIndex[idxImgCoverIndex]) {
							dis.readFully(imgData);
							imgCoverMap[i - 1] = Image.createImage(imgData, 0, imgData.length);
							idxImgCoverIndex++;
						} else {
							dis.skip(imgData.length);
						}
						if (idxImgCoverIndex >= imgCoverIndex.length) {
							for (int j = i + 1; j < coverTileOffset.length; j++) {
								dis.skip(coverTileOffset[j] - coverTileOffset[j - 1]);
							}
							break;
						}
					}
				}
				coverTileOffset = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the tile counts come from the stream here. Each listed image is loaded from a per-layer
	 * resource folder, named by its tile number. The loop stops once the ascending index list is
	 * used up, and slots not in the list stay null.
	 */
	private static void loadTileImageByPNG(DataInputStream dis) {
		try {
			short groundTileCount = 0;
			if ((mapFlag & MAP_GROUND_FORMAT) != 0) {
				if ((mapFlag & MAP_GROUND_SHORT) != 0) {
					groundTileCount = dis.readShort();
				} else {
					groundTileCount = dis.readByte();
				}
				imgGroundMap = new Image[groundTileCount];
				short idxImgGroundIndex = 0;
				for (int i = 0; i < imgGroundMap.length; i++) {
					if (i == imgGroundIndex[idxImgGroundIndex]) {
						imgGroundMap[i] = Image.createImage("/ground/" + i + ".png");
						idxImgGroundIndex++;
					}
					if (idxImgGroundIndex >= imgGroundIndex.length) {
						break;
					}
				}
			}

			short buildTileCount = 0;
			if ((mapFlag & MAP_BUILD_FORMAT) != 0) {
				if ((mapFlag & MAP_BUILD_SHORT) != 0) {
					buildTileCount = dis.readShort();
				} else {
					buildTileCount = dis.readByte();
				}
				imgBuildMap = new Image[buildTileCount];
				short idxImgBuildIndex = 0;
				for (int i = 0; i < imgBuildMap.length; i++) {
					if (i == imgBuildIndex[idxImgBuildIndex]) {
						imgBuildMap[i] = Image.createImage("/build/" + i + ".png");
						idxImgBuildIndex++;
					}
					if (idxImgBuildIndex >= imgBuildIndex.length) {
						break;
					}
				}
			}

			short coverTileCount = 0;
			if ((mapFlag & MAP_COVER_FORMAT) != 0) {
				if ((mapFlag & MAP_COVER_SHORT) != 0) {
					coverTileCount = dis.readShort();
				} else {
					coverTileCount = dis.readByte();
				}
				imgCoverMap = new Image[coverTileCount];
				short idxImgCoverIndex = 0;
				for (int i = 0; i < imgCoverMap.length; i++) {
					if (i == imgCoverIndex[idxImgCoverIndex]) {
						imgCoverMap[i] = Image.createImage("/cover/" + i + ".png");
						idxImgCoverIndex++;
					}
					if (idxImgCoverIndex >= imgCoverIndex.length) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After the map size comes a count byte, then seven shorts per element: image number in the
	 * low byte with flags in the high byte, x, y, srcX, srcY, srcWidth, srcHeight. Elements that
	 * share an image number share one Image, so each PNG is created only once. Elements keep their
	 * stream order, and the draw split by firstCoverIndex depends on that order.
	 */
	private static void loadIntegratedFormat(DataInputStream dis) {
		try {
			mapDrawStyle = DRAW_STYLE_INTEGRATED;
			System.out.println("integer image style");

			/** 地图的宽高(格子为单位) */
			if ((mapFlag & MAP_WH_SHORT) != 0) {
				widthByTile = dis.readShort();
				heightByTile = dis.readShort();
			} else {
				widthByTile = (short) (dis.readByte() & 0xff);
				heightByTile = (short) (dis.readByte() & 0xff);
			}
			width = (short) (widthByTile * cellWidth);
			height = (short) (heightByTile * cellHeight);
			System.out.println("widthByTile = " + widthByTile);
			System.out.println("heightByTile = " + heightByTile);

			byte integratedImageNum = dis.readByte();
			System.out.println("integratedImageNum = " + integratedImageNum);
			short[] integratedImageElementData = new short[integratedImageNum * 7];
			imgIntegratedMap = new Image[integratedImageNum];
			imgIntegratedX = new short[integratedImageNum];
			imgIntegratedY = new short[integratedImageNum];
			imgIntegratedSrcX = new short[integratedImageNum];
			imgIntegratedSrcY = new short[integratedImageNum];
			imgIntegratedSrcWidth = new short[integratedImageNum];
			imgIntegratedSrcHeight = new short[integratedImageNum];
			imgIntegratedFlag = new byte[integratedImageNum];
			for (int i = 0; i < integratedImageElementData.length; i++) {
				integratedImageElementData[i] = dis.readShort();
			}

			// 已加载的图片：[图片编号, 首次使用的元素索引]
			int[][] mapRes = new int[integratedImageNum][2];
			for (int i = 0; i < integratedImageNum; i++) {
				for (int j = 0; j < 2; j++) {
					mapRes[i][j] = -1;
				}
			}

			int i = 0, j = 0;
			while (i < integratedImageElementData.length) {
				boolean needLoadImage = true;
				for (int m = 0; m < integratedImageNum; m++) {
					// If this image number was loaded before, the element reuses the Image from
					// the first element that loaded it.
					if ((integratedImageElementData[i] & 0xff) == mapRes[m][0]) {
						imgIntegratedMap[j] = imgIntegratedMap[mapRes[m][1]];
						needLoadImage = false;
						break;
					}
				}
				if (needLoadImage) {
					imgIntegratedMap[j] = Image.createImage("/map/" + (integratedImageElementData[i] & 0xff) + ".png");
					// Records the new image number and its element index in the first free slot;
					// there are as many slots as elements, so a free slot always remains.
					for (int m = 0; m < integratedImageNum; m++) {
						if (mapRes[m][0] == -1) {
							mapRes[m][0] = integratedImageElementData[i] & 0xff;
							mapRes[m][1] = j;
							break;
						}
					}
				}
				// Example: a first short of 0x5003 gives image number 3 and flags 0x50, which sets
				// both the visible bit (0x10) and the cover bit (0x40).
				imgIntegratedFlag[j] = (byte) ((integratedImageElementData[i] & 0xff00) >> 8);
				imgIntegratedX[j] = integratedImageElementData[i + 1];
				imgIntegratedY[j] = integratedImageElementData[i + 2];
				imgIntegratedSrcX[j] = integratedImageElementData[i + 3];
				imgIntegratedSrcY[j] = integratedImageElementData[i + 4];
				imgIntegratedSrcWidth[j] = integratedImageElementData[i + 5];
				imgIntegratedSrcHeight[j] = integratedImageElementData[i + 6];
				i += 7;
				j++;
			}

			if ((mapFlag & MAP_PHY_FORMAT) != 0) {
				// 分配地图物理层内存
				phyData = new byte[widthByTile * heightByTile];
				// The physical layer is read in one block, one byte per cell in row-major order.
				dis.readFully(phyData);
			}

			doFirstCoverIndex();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * obstruct and bulletData are allocated for every map. Without a physical layer, every
	 * obstruct cell keeps Java's default 0, which equals NO_OBSTRUCT.
	 */
	private static void initObstruct() {
		// 无论哪种格式都生成障碍数组，以方便寻路
		obstruct = new byte[widthByTile][heightByTile];
		bulletData = new short[widthByTile * heightByTile];
		if (phyData == null) {
			return;
		}
		// Bounds are inclusive, so the last column and row are passed.
		initObstruct(0, 0, widthByTile - 1, heightByTile - 1);

		System.out.println("initObstruct success");
	}

	/**
	 * Fills obstruct for an inclusive rectangle of columns si..ei and rows sj..ej, clipped to the
	 * map. A range of one column or one row counts as empty here and fills nothing.
	 */
	private static void initObstruct(int si, int sj, int ei, int ej) {
		if (si >= ei || sj >= ej)
			return;

		for (int i = si; i <= ei; i++) {
			if (i < 0)
				continue;
			if (i >= widthByTile)
				return;

			for (int j = sj; j <= ej; j++) {
				if (j < 0)
					continue;
				if (j >= heightByTile)
					break;
				// phyData is read row by row, as the tile layers and isCollidedInMap index it: index =
				// row * widthByTile + column. With widthByTile 20, cell (2, 3) reads index 62.
				int index = j * widthByTile + i;
				// Only 0 counts as free; every other value, positive or negative, marks the cell
				// OBSTRUCT.
				if (phyData[index] == 0) {
					obstruct[i][j] = NO_OBSTRUCT;
				} else {
					obstruct[i][j] = OBSTRUCT;
				}
			}
		}
	}

	/**
	 * 场景图在覆盖图层的第一个索引
	 */
	private static void doFirstCoverIndex() {
		// Finds the first element with the cover bit set. Ground drawing covers elements [0,
		// firstCoverIndex) and cover drawing covers the rest, so cover elements must come after
		// all others. For flags 0x00, 0x10, 0x40, 0x40 the result is 2. With no cover element it
		// equals the length, and the cover pass draws nothing.
		for (byte i = 0; i < imgIntegratedFlag.length; i++) {
			if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_COVER) != 0) {
				firstCoverIndex = i;
				return;
			}
		}
		firstCoverIndex = (byte) imgIntegratedFlag.length;
	}

	/**
	 * Turns the camera pixel position into a tile window and a sub-tile offset. Example: topLeftX
	 * 37 with 16-pixel cells gives startCol 2 and offsetX -5, so column 2 is drawn at screen x -5.
	 * The draw order puts actors between the map's lower layers and its cover layer.
	 */
	public static void paint(Graphics g, int topLeftX, int topLeftY) {
		Map.topLeftX = topLeftX;
		Map.topLeftY = topLeftY;
		// 象素转换成格子
		startRow = topLeftY / cellHeight;
		startCol = topLeftX / cellWidth;
		endRow = startRow + screenHeightByTile;
		endCol = startCol + screenWidthByTile;
		offsetY = -(topLeftY % cellHeight);
		offsetX = -(topLeftX % cellWidth);

		// 开始绘制这些格子的地表、建筑
		switch (mapDrawStyle) {
		case DRAW_STYLE_TILE:
			// 标准格式地图
			drawTileGroundBuildLevel(g);
			drawOtherObject(g);
			drawHeros(g);
			drawTileCoverLevel(g);
			break;
		case DRAW_STYLE_INTEGRATED:
			// 整图格式地图
			drawIntegratedGroundBuildLevel(g);
			drawHeroAndOtherObject(g);
			drawIntegratedCoverLevel(g);
			break;
		}
	}

	/**
	 * Walks the visible window row by row. Negative rows and columns are skipped; reaching the
	 * map's bottom ends the method and reaching its right edge ends the row. groundData, buildData
	 * and transData are read for every cell, so all three must exist. Flipped tiles draw only the
	 * image's top-left cell-sized region.
	 */
	private static void drawTileGroundBuildLevel(Graphics g) {
		for (int i = startRow; i < endRow; i++) {
			if (i < 0)
				continue;
			if (i >= heightByTile)
				return;

			int rowPosIndex = i * widthByTile;
			for (int j = startCol; j < endCol; j++) {
				if (j < 0)
					continue;
				if (j >= widthByTile)
					break;

				int tempGroundIndex = groundData[rowPosIndex + j];
				int tempBuildIndex = buildData[rowPosIndex + j];

				// 该格绘制的位置
				int tileTopX = (j - startCol) * cellWidth + offsetX;
				int tileTopY = (i - startRow) * cellHeight + offsetY;

				// 先绘制地表层
				if (transData[rowPosIndex + j] == 0) {
					if (tempGroundIndex > -1) {
						g.drawImage(imgGroundMap[tempGroundIndex], tileTopX, tileTopY, 0);
					}
					if (tempBuildIndex > -1) {
						g.drawImage(imgBuildMap[tempBuildIndex], tileTopX, tileTopY, 0);
					}
				} else {
					if (tempGroundIndex > -1) {
						if ((transData[rowPosIndex + j] & FLIP_GROUND_MIRROR) != 0) {
							g.drawRegion(imgGroundMap[tempGroundIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR, tileTopX, tileTopY,
									0);
						} else if ((transData[rowPosIndex + j] & FLIP_GROUND_MIRROR_ROT180) != 0) {
							g.drawRegion(imgGroundMap[tempGroundIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR_ROT180, tileTopX, tileTopY,
									0);
						} else {
							g.drawImage(imgGroundMap[tempGroundIndex], tileTopX, tileTopY, 0);
						}
					}
					if (tempBuildIndex > -1) {
						// 再绘制建筑层
						if ((transData[rowPosIndex + j] & FLIP_BUILD_MIRROR) != 0) {
							g.drawRegion(imgBuildMap[tempBuildIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR, tileTopX, tileTopY,
									0);
						} else if ((transData[rowPosIndex + j] & FLIP_BUILD_MIRROR_ROT180) != 0) {
							g.drawRegion(imgBuildMap[tempBuildIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR_ROT180, tileTopX, tileTopY,
									0);
						} else {
							g.drawImage(imgBuildMap[tempBuildIndex], tileTopX, tileTopY, 0);
						}
					}
				}
			}
		}
	}

	/**
	 * Same window walk as the ground and build pass, drawing only the cover layer after actors so
	 * that it overlaps them. It needs coverData and transData.
	 */
	private static void drawTileCoverLevel(Graphics g) {
		for (int i = startRow; i < endRow; i++) {
			if (i < 0)
				continue;
			if (i >= heightByTile)
				return;

			int rowPosIndex = i * widthByTile;
			for (int j = startCol; j < endCol; j++) {
				if (j < 0)
					continue;
				if (j >= widthByTile)
					break;

				int tempCoverIndex = coverData[rowPosIndex + j];

				// 该格绘制的位置
				int tileTopX = (j - startCol) * cellWidth + offsetX;
				int tileTopY = (i - startRow) * cellHeight + offsetY;

				// 绘制覆盖层
				if (transData[rowPosIndex + j] == 0) {
					if (tempCoverIndex > -1) {
						g.drawImage(imgCoverMap[tempCoverIndex], tileTopX, tileTopY, 0);
					}
				} else {
					if (tempCoverIndex > -1) {
						if ((transData[rowPosIndex + j] & FLIP_COVER_MIRROR) != 0) {
							g.drawRegion(imgCoverMap[tempCoverIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR, tileTopX, tileTopY,
									0);
						} else if ((transData[rowPosIndex + j] & FLIP_COVER_MIRROR_ROT180) != 0) {
							g.drawRegion(imgCoverMap[tempCoverIndex], 0, 0, cellWidth, cellHeight, Sprite.TRANS_MIRROR_ROT180, tileTopX, tileTopY,
									0);
						} else {
							g.drawImage(imgCoverMap[tempCoverIndex], tileTopX, tileTopY, 0);
						}
					}
				}
			}
		}
	}

	/**
	 * 绘制地表、建筑层
	 * 
	 * @param g
	 */
	private static void drawIntegratedGroundBuildLevel(Graphics g) {
		// Draws elements before firstCoverIndex at their map position minus the camera. Elements
		// with the 0x10 bit set are skipped. The region bit and the plain case both draw
		// untransformed; only the flip bit mirrors.
		for (int i = 0; i < firstCoverIndex; i++) {
			// 若是不可见的，则不绘制
			if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_VISIBLE) != 0) {
				continue;
			}
			if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_FLIP) != 0) {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_MIRROR, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			} else if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_REGION) != 0) {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_NONE, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			} else {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_NONE, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			}
		}
	}

	/**
	 * 绘制覆盖层
	 * 
	 * @param g
	 */
	private static void drawIntegratedCoverLevel(Graphics g) {
		// Draws elements from firstCoverIndex to the end, after actors, using the same skip and
		// flip rules as the ground pass.
		for (int i = firstCoverIndex; i < imgIntegratedMap.length; i++) {
			// 若是不可见的，则不绘制
			if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_VISIBLE) != 0) {
				continue;
			}
			if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_FLIP) != 0) {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_MIRROR, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			} else if ((imgIntegratedFlag[i] & FLAG_INTEGRATED_REGION) != 0) {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_NONE, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			} else {
				g.drawRegion(imgIntegratedMap[i], imgIntegratedSrcX[i], imgIntegratedSrcY[i], imgIntegratedSrcWidth[i], imgIntegratedSrcHeight[i],
						Sprite.TRANS_NONE, imgIntegratedX[i] - topLeftX, imgIntegratedY[i] - topLeftY, 0);
			}
		}
	}

	/**
	 * Draws every non-null visible hero in array order at its map position minus the camera.
	 */
	private static void drawHeros(Graphics g) {
		XObject obj = null;
		for (int i = 0; i < GameEngine.heros.length; i++) {
			if (GameEngine.heros[i] != null) {
				obj = GameEngine.heros[i];
				if (obj.checkFlag(XObject.FL_VISIBLE)) {
					// 将Sprite绘制到画面上
					obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - topLeftX, obj.baseInfo[XObject.INFO_OBJ_Y] - topLeftY, Graphics.HCENTER);
				}
			}
		}
	}

	/**
	 * actorInScreen lists objList indices and ends at the first 0, so objList entry 0 is never
	 * drawn from it. XSystemObject entries are skipped.
	 */
	private static void drawOtherObject(Graphics g) {
		XObject obj = null;
		for (int i = 0; i < GameEngine.actorInScreen.length; i++) {
			if (GameEngine.actorInScreen[i] == 0) {
				break;
			}
			obj = GameEngine.objList[GameEngine.actorInScreen[i]];
			if (!(obj instanceof XSystemObject)) {
				if (obj.checkFlag(XObject.FL_VISIBLE)) {
					// 将Sprite绘制到画面上
					obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - topLeftX, obj.baseInfo[XObject.INFO_OBJ_Y] - topLeftY, Graphics.HCENTER);
				}
			}
		}
	}

	/**
	 * Rebuilt on every integrated paint: actor indices first, followed by one slot per hero.
	 */
	private static int[] drawObjList;
	private static int actorInScreenCount;

	/**
	 * 绘制人物/物体
	 * 
	 * @param g
	 */
	private static void drawHeroAndOtherObject(Graphics g) {
		// Values of MAX_NUM_HERO or more are read as objList indices and smaller values as hero
		// slots, so on-screen actor indices must be at least MAX_NUM_HERO. The list is sorted
		// ascending by baseInfo[9], so entries lower on the map are drawn later and appear in
		// front. Example with MAX_NUM_HERO 4 and actors 7 (value 120) and 9 (value 80): the list
		// [7, 9, 0, 1, 2, 3] with no heroes present sorts to the four hero slots, then 9, then 7.
		actorInScreenCount = 0;
		// 将需要绘制的动画人物存储
		for (int i = 0; i < GameEngine.actorInScreen.length; i++) {
			if (GameEngine.actorInScreen[i] == 0) {
				break;
			}
			actorInScreenCount++;
		}

		// 末尾4个位置存放主角索引0~3
		drawObjList = new int[actorInScreenCount + GameEngine.MAX_NUM_HERO];
		for (int i = 0; i < drawObjList.length; i++) {
			if (i < drawObjList.length - GameEngine.MAX_NUM_HERO) {
				drawObjList[i] = GameEngine.actorInScreen[i];
			} else {
				// i - actorInScreenCount runs from 0 to MAX_NUM_HERO - 1 over the tail.
				drawObjList[i] = i - actorInScreenCount;
			}
		}

		// 冒泡排序（根据动画人物的y坐标）
		for (int i = 0; i < drawObjList.length; i++) {
			for (int j = i + 1; j < drawObjList.length; j++) {
				int yi;
				if (drawObjList[i] >= GameEngine.MAX_NUM_HERO) {
					yi = GameEngine.objList[drawObjList[i]].baseInfo[9];
				} else {
					// An empty hero slot sorts as 0, so it moves toward the front; the drawing
					// loop then skips it.
					yi = GameEngine.heros[drawObjList[i]] == null ? 0 : GameEngine.heros[drawObjList[i]].baseInfo[9];
				}
				int yj;
				if (drawObjList[j] >= GameEngine.MAX_NUM_HERO) {
					yj = GameEngine.objList[drawObjList[j]].baseInfo[9];
				} else {
					yj = GameEngine.heros[drawObjList[j]] == null ? 0 : GameEngine.heros[drawObjList[j]].baseInfo[9];
				}
				// Exchanging whenever the earlier entry is larger leaves position i holding the
				// smallest remaining value after each outer pass.
				if (yi > yj) {
					int temp = drawObjList[j];
					drawObjList[j] = drawObjList[i];
					drawObjList[i] = temp;
				}
			}
		}

		// 将Sprite绘制到画面上
		XObject obj = null;
		for (int i = 0; i < drawObjList.length; i++) {
			if (drawObjList[i] >= GameEngine.MAX_NUM_HERO) {
				obj = GameEngine.objList[drawObjList[i]];
			} else {
				obj = GameEngine.heros[drawObjList[i]];
			}
			// instanceof is false for null, so an empty hero slot passes this test and is caught
			// by the null check below.
			if (!(obj instanceof XSystemObject)) {
				if (obj != null) {
					if (obj.checkFlag(XObject.FL_VISIBLE)) {
						// 将Sprite绘制到画面上
						obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - topLeftX, obj.baseInfo[XObject.INFO_OBJ_Y] - topLeftY, Graphics.HCENTER);
					}
				}
			}
		}
	}

	/**
	 * Clears only the arrays that belong to the style loaded last; bulletData and the size fields
	 * keep their values. Each image slot is nulled before its array.
	 */
	public static void destroy() {
		switch (mapDrawStyle) {
		case DRAW_STYLE_TILE:
			groundData = null;
			buildData = null;
			phyData = null;
			transData = null;
			coverData = null;
			imgGroundIndex = null;
			imgBuildIndex = null;
			imgCoverIndex = null;
			obstruct = null;
			if (imgGroundMap != null) {
				for (int i = 0; i < imgGroundMap.length; i++) {
					imgGroundMap[i] = null;
				}
				imgGroundMap = null;
			}
			if (imgBuildMap != null) {
				for (int i = 0; i < imgBuildMap.length; i++) {
					imgBuildMap[i] = null;
				}
				imgBuildMap = null;
			}
			if (imgCoverMap != null) {
				for (int i = 0; i < imgCoverMap.length; i++) {
					imgCoverMap[i] = null;
				}
				imgCoverMap = null;
			}
			break;
		case DRAW_STYLE_INTEGRATED:
			imgIntegratedX = null;
			imgIntegratedY = null;
			imgIntegratedSrcX = null;
			imgIntegratedSrcY = null;
			imgIntegratedSrcWidth = null;
			imgIntegratedSrcHeight = null;
			imgIntegratedFlag = null;
			obstruct = null;
			phyData = null;
			if (imgIntegratedMap != null) {
				for (int i = 0; i < imgIntegratedMap.length; i++) {
					imgIntegratedMap[i] = null;
				}
				imgIntegratedMap = null;
			}
			break;
		}
		System.gc();
		GameEngine.pause(20);
	}

	/**
	 * Converts a grid cell to its row-major position and writes the value there. Example: gridX 3,
	 * gridY 2 on a 20-wide map gives 43, which is also returned as a short.
	 */
	public static short setLayerDataByGrid(byte layerID, int gridX, int gridY, byte value) {
		int pos = gridY * widthByTile + gridX;
		setLayer(layerID, value, pos);
		return (short) pos;
	}

	/**
	 * Writing MAP_LAYER_DATA changes phyData but not obstruct, which keeps its load-time value
	 * until initObstruct runs again.
	 */
	private static void setLayer(short layerID, short value, int pos) {
		switch (layerID) {
		case MAP_LAYER_GROUND:
			groundData[pos] = value;
			break;
		case MAP_LAYER_BUILD:
			buildData[pos] = value;
			break;
		case MAP_LAYER_DATA:
			phyData[pos] = (byte) value;
			break;
		case MAP_LAYER_BULLET:
			bulletData[pos] = value;
			break;
		}
	}

	/**
	 * Converts a pixel position to a row-major cell. Example: dstX 37, dstY 50, 16-pixel cells and
	 * a 20-wide map give row 3 and column 2, which is index 62. A position outside the array
	 * counts as blocked, and only a negative physical value blocks.
	 */
	public static boolean isCollidedInMap(int dstX, int dstY, int direction, XObject obj) {
		obj.getColBox();
		int index = dstY / cellHeight * widthByTile + dstX / cellWidth;
		// A map without a physical layer blocks nothing.
		if (phyData == null) {
			return false;
		}
		if (index < 0 || index >= phyData.length) {
			return true;
		}

		if (phyData[index] < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Moves obj by property[23] along the given direction: baseInfo[8] for left and right,
	 * baseInfo[9] for up and down. It then tests obj's box against every on-screen actor that has
	 * both the logic and visible flags. On a hit the move is undone and the method returns true;
	 * otherwise obj keeps the new position and the method returns false. Other direction values
	 * move nothing.
	 */
	public static boolean isCollidedByOtherSprites(int direction, XObject obj) {
		boolean isCollided = false;
		// 预先移动位置
		switch (direction) {
		case XObject.DIR_LEFT:
			obj.baseInfo[8] -= obj.property[23];
			break;
		case XObject.DIR_RIGHT:
			obj.baseInfo[8] += obj.property[23];
			break;
		case XObject.DIR_UP:
			obj.baseInfo[9] -= obj.property[23];
			break;
		case XObject.DIR_DOWN:
			obj.baseInfo[9] += obj.property[23];
			break;
		}

		short[] heroRect = obj.getCollisionBox();

		// 扫描怪物碰撞
		for (int i = 0; i < GameEngine.actorInScreen.length; i++) {
			if (GameEngine.actorInScreen[i] == 0) {
				break;
			}
			XObject otherSprite = GameEngine.objList[GameEngine.actorInScreen[i]];
			if (otherSprite.checkFlag(XObject.FL_DO_LOGIC) && otherSprite.checkFlag(XObject.FL_VISIBLE)) {
				short[] npcRect = otherSprite.getCollisionBox();
				if (Tools.isCollisionByRect(heroRect, npcRect)) {
					int actionID = otherSprite.baseInfo[7];
					// 移回原位
					switch (direction) {
					case XObject.DIR_LEFT:
						obj.baseInfo[8] += obj.property[23];
						break;
					case XObject.DIR_RIGHT:
						obj.baseInfo[8] -= obj.property[23];
						break;
					case XObject.DIR_UP:
						obj.baseInfo[9] += obj.property[23];
						break;
					case XObject.DIR_DOWN:
						obj.baseInfo[9] -= obj.property[23];
						break;
					}

					return true;
				}
			}
		}
		return isCollided;
	}
}

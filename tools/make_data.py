#!/usr/bin/env python3
"""Writes every data file of the game under src/main/resources (run from the repository root).

Plainest working form: blank single-colour art, one playable level (44, the new game) and one
field with random encounters (45); every other level up to 48 is an empty but valid block.
All numbers are big-endian, as the loaders read them with DataInputStream.
"""
import os
import struct
import zlib

OUT = 'src/main/resources'
LEVELS = 49          # tables indexed by level (dToolsData, Sound) have 49 rows
ANIMS = 73           # animation ids 0..72
ACTIONS = 64         # every sprite covers actions 0..63 (icon ids in anim 27 go up to 47)


def put(name, data):
    path = os.path.join(OUT, name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def h(*v):           # signed 16-bit values
    return struct.pack('>%dh' % len(v), *v)


def i32(*v):
    return struct.pack('>%di' % len(v), *v)


def b8(*v):          # signed bytes
    return struct.pack('>%db' % len(v), *v)


def png(w, hgt, rgb):
    def chunk(kind, data):
        return i32(len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = b''.join(b'\0' + bytes(rgb) * w for _ in range(hgt))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, hgt, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


# ---- images: name -> (width, height, colour), sized to cover every drawRegion of the code ----
IMAGES = {
    'splash/splash': (240, 320, (40, 40, 90)), 'splash/mainMenu': (66, 129, (200, 170, 60)),
    'loading_1': (200, 10, (60, 60, 60)), 'loading_2': (200, 10, (220, 200, 80)),
    'UI/systemIcon': (29, 34, (90, 160, 220)), 'cloud': (205, 93, (230, 230, 230)),
    'UI/hurtNumber': (220, 24, (230, 60, 60)), 'UI/addHPNumber': (220, 24, (60, 220, 60)),
    'UI/fight_UI': (73, 175, (80, 120, 160)), 'UI/heroDie': (32, 48, (90, 90, 90)),
    'UI/number': (55, 7, (240, 240, 240)), 'fightBkg_1': (240, 320, (50, 80, 50)),
    'UI/gameMenu': (264, 59, (120, 90, 60)), 'UI/gameMenuZi': (100, 136, (160, 140, 100)),
    'UI/gameMenuIcon': (44, 22, (100, 150, 200)), 'dialog': (8, 8, (0, 200, 200)),
    'CG/0': (200, 120, (120, 60, 60)), 'CG/1': (200, 120, (60, 60, 120)),
    'ground/0': (16, 16, (70, 130, 60)), 'build/0': (16, 16, (110, 90, 70)),
}

# ---- animations: /sprite/<id>.lst (ASprite) and one /animationPlus.bin record each ----
# An action is a list of aframes (ticks, attack). Aframe i of action a is entry i of that action
# in animationPlus.bin; all aframes show frame 0, the whole image with the feet at its bottom.
STAND = [(1, 0)]
HIT = [(1, 0), (1, 1)]                  # fight attack: the hit lands on the second entry
FX = [(1, 0), (1, 1), (15, 0)]          # skill / item effect: one hit, then time for the numbers
SPECIAL = {
    36: {2: HIT}, 37: {2: HIT, 4: FX}, 40: {2: HIT}, 41: {2: HIT},   # heroes in fights
    65: {2: HIT}, 20: {2: HIT},                                      # monsters (levels 44, 45)
    24: {0: [(1, 0), (1, 1)] + [(1, 0)] * 28, 1: FX},                # battle shop reaches aframe 24
    33: {0: FX}, 34: {0: FX}, 64: {0: FX},
    62: {0: [(1, 0)] * 60},                                          # battle shop reaches aframe 19
}
BOX = (-8, -8, 8, 8)                    # collide and attack box around the feet


def actions(anim):
    return [SPECIAL.get(anim, {}).get(a, STAND) for a in range(ACTIONS)]


def colour(anim):
    return (60 + anim * 37 % 190, 60 + anim * 71 % 190, 60 + anim * 113 % 190)


def sprite(anim):
    image = png(16, 24, colour(anim))
    out = i32(len(image)) + image + h(1, 0, 0, 16, 24) + h(1, 1, 0, -8, -24)
    acts = actions(anim)
    out += h(len(acts))
    for act in acts:
        out += h(len(act)) + b''.join(h(0, t) for t, _ in act)
    return out


def plus(anim):
    acts = actions(anim)
    entries = [e for act in acts for e in act]
    starts = [0]                                        # in shorts, two per entry
    for act in acts:
        starts.append(starts[-1] + 2 * len(act))
    out = h(1, 0, 0)                                    # one frame, box indexes 0 and 0
    out += h(len(acts), *[len(act) for act in acts]) + h(*starts)
    out += h(len(entries)) + b''.join(h(t << 11, 1 if hit else 0) for t, hit in entries)
    return out + h(1, 1) + h(*BOX) + h(*BOX)


def offsets(blocks):  # start of each block and the end, counted from the first block
    pos, offs = 0, []
    for blk in blocks:
        offs.append(pos)
        pos += len(blk)
    return offs + [pos]


def table(blocks):    # s32 offsets (from the end of the table, one extra) then the blocks
    return i32(*offsets(blocks)) + b''.join(blocks)


# ---- maps: tile format, 16x16 cells, ground tile 0 everywhere, build tile 0 where blocked ----
def map_block(w, hgt, rocks=()):
    blocked = [x in (0, w - 1) or y in (0, hgt - 1) or (x, y) in rocks
               for y in range(hgt) for x in range(w)]
    flags = 0x3F0    # USE_TRANS, GROUND, BUILD, COVER, FLIP, PHY layers present; values as bytes
    out = i32(flags) + b8(1, 0) + b8(1, 0) + b8(0)       # tiles used: ground [0], build [0], cover []
    out += struct.pack('>BBbb', w, hgt, 16, 16)
    out += b8(*[0] * (w * hgt))                          # ground
    out += b8(*[0 if b else -1 for b in blocked])        # build
    out += b8(*[-1] * (w * hgt))                         # cover
    out += b8(*[-1 if b else 0 for b in blocked])        # PHY: negative blocks
    return out + b8(*[0] * (w * hgt))                    # transforms


# ---- scenes: actor records ----
def actor(cls, slot, script, anim, x, y, flags=26):    # flags 2 create | 8 logic | 16 visible
    return [cls, slot, flags, 0, 0, script, anim, 7, x, y, 0, 0, 0, 0, 3]


HEROES = [actor(i, i, -1, 5 + i, 160, 232, 26 if i == 0 else 2) for i in range(4)]
#                lv  hp  max agi atk def hit miss crit money exp mp  max  nuqi  equipment      *    step
HERO_PROP = [1, 200, 200, 20, 30, 5, 90, 5, 5, 0, 0, 50, 50, 0, -1, -1, -1, -1, -1, 5, 0, 0, 0, 4]


def monster_prop(hp, atk, money, exp):    # drops: drug 0, drug 1, material 0 (50%)
    return [1, hp, hp, 10, atk, 2, 0, 0, 0, money, exp, 0x1000, 0x1001, 0x2000, 50]


def camera(slot, x, y, box, view):    # class 24, type 1 (trailer camera), view mode 1 (follows it):
    # activate box, height of the bars; the loader makes it visible, so it needs an animation's box
    return actor(24, slot, -1, 9, x, y, 10)[:7] + [1, x, y] + list(box) + [1, view]


def key(frame, action, text, x, y, flags=0):   # trailer key frame; flags 2 hide, text -1 none
    return h(frame) + b8(action, text) + h(x, y) + b8(flags)


def trailer(duration, *timelines):   # timelines: (actor slot, key frames)
    return h(duration) + b8(len(timelines)) + b''.join(
        h(slot) + b8(len(keys)) + b''.join(keys) for slot, keys in timelines)


def scene(actors, trailers=()):
    base = [h(*b) for b, _ in actors]
    prop = [h(*p) for _, p in actors]
    return (h(0) + i32(0) + h(70) + h(len(actors)) + i32(*offsets(base)) + b''.join(base)
            + i32(*offsets(prop)) + b''.join(prop) + b8(len(trailers)) + b''.join(trailers))


HERO_ACTORS = [(b, HERO_PROP) for b in HEROES]
LEVEL44 = HERO_ACTORS + [
    (actor(12, 4, 0, 9, 160, 136), []),       # elder: talk, option dialog (script 0)
    (actor(13, 5, 1, 10, 64, 232), []),       # goods shop (script 1)
    (actor(14, 6, 2, 22, 256, 232), []),      # equipment shop (script 2)
    (actor(15, 7, 3, 23, 80, 136), []),       # pet shop (script 3)
    (actor(31, 8, 4, 65, 240, 136), monster_prop(60, 12, 50, 10)),   # monster: fight (script 4)
    (actor(30, 9, 5, 25, 160, 328), []),      # chest (script 5)
    (actor(27, 10, 6, 57, 80, 328), []),      # signpost: check point (script 6)
    (actor(4, 11, 7, 59, 240, 328), []),      # gate to the field, level 45 (script 7)
    (camera(12, 160, 304, (96, 136, 128, 168), 40), []),   # cutscene camera, hidden in the rocks
]
# the cutscene: the elder walks three cells east and speaks (text 4), the camera goes with him
TRAILERS44 = [trailer(40, (4, [key(0, 7, -1, 160, 136), key(16, 7, 4, 208, 136)]),
                      (12, [key(0, 0, -1, 112, 152, 2), key(16, 0, -1, 208, 136, 2)]))]
MONSTER_CLASSES = [28, 29, 25, 31, 32]
LEVEL45 = HERO_ACTORS + [
    (actor(4, 4, 0, 38, 160, 360, 30), []),   # gate back to level 44 (script 0, global logic)
    (actor(26, 5, -1, 39, 96, 200), []),      # rock: an actor that blocks, no script
] + [(actor(MONSTER_CLASSES[k % 5], 6 + k, -1, 20, 160, 200, 2),   # slots 6..15: hidden,
         monster_prop(40 + 10 * k, 10 + k, 20 + 5 * k, 6 + k))       # FIGHT_DATA[45]'s pool
       for k in range(10)]


# ---- scripts: a script is a list of (trigger, conditions, conducts) sub-scripts ----
# trigger 0 hero near, 1 near + fire, 5 always checked; a condition/conduct is its bytes.
def sv(var, value):        # conduct 0x10: system variable (56/57/59 open the shops)
    return b8(0x10) + h(var, value)


def dialog(kind, text):    # conduct 0x0A
    return b8(0x0A, kind) + h(text)


def goto(level, x, y, d):  # conduct 0x02: change level
    return b8(0x02, level) + h(x, y) + b8(d)


def var_is(var, value):    # condition 3: system variable == value
    return b8(3) + h(var) + b8(2) + h(value)


def option_is(row):        # condition 4: row chosen in the last option dialog
    return b8(4) + h(row)


def script(*subs):
    out = h(len(subs))
    for trig, conds, _ in subs:
        body = b8(trig, len(conds)) + b''.join(conds)
        out += i32(len(body) - 2) + body
    for _, _, conducts in subs:
        body = b8(len(conducts)) + b''.join(conducts)
        out += i32(len(body) - 1) + body
    return out


SCRIPTS44 = [
    script((1, [], [sv(39, 1), dialog(0, 0)]),                       # 0 elder: text pages,
           (5, [var_is(39, 1)], [sv(39, 0), dialog(2, 1)]),          #   then the option dialog
           (5, [option_is(1)], [b8(0x0F) + h(0, 1), b8(0x1A) + h(200), b8(0x23), b8(0x11, 0),
                                sv(7, 700), sv(2, 3), sv(3, 1), b8(0x03) + h(12, 0, 0) + b8(0),
                                dialog(0, 2)]),                      #   the cutscene camera on
           (5, [option_is(2)], [dialog(5, 3)]),                      #   poem with CG 0
           (5, [option_is(3)], [b8(0x1E)])),                         #   back to the main menu
    script((1, [], [sv(56, 0)])),                                    # 1 goods shop
    script((1, [], [sv(57, 0)])),                                    # 2 equipment shop
    script((1, [], [sv(59, 0)])),                                    # 3 pet shop
    script((1, [], [b8(0x04) + h(8), b8(0x14, 8, -1, -1, 0, 0)])),   # 4 monster leaves the map, fight
    script((1, [var_is(40, 0)], [sv(40, 1), b8(0x17, 0) + h(0, 3),   # 5 chest, once: 3 drugs,
                                 b8(0x17, 0) + h(10, 1),             #   驱邪丸,
                                 b8(0x17, 1) + h(29, 1), b8(0x17, 3) + h(100)])),  # a coat, money
    script((1, [], [b8(0x1D)])),                                     # 6 check point
    script((0, [], [goto(45, 160, 200, 3)])),                        # 7 gate to level 45
]
TEXT44 = [
    '[left=-1=-1]远道而来的侠客，欢迎来到本村。村里有杂货铺、铁匠铺和宠物店，'
    '东北的恶棍常来闹事，南边有个宝箱，东南的大门通往野外。',
    '[left=-1=-1]长老：你想做什么？[r1]接受任务[/n]听个故事[/n]返回主菜单',
    '[left=-1=-1]好！这二百文钱你先拿着，伤势我也替你治好了。',
    '[shi]春风又绿江南岸#明月何时照我还',
    '[left=-1=-1]长老：恶棍就在东边，随我来！',
]
SCRIPTS45 = [script((0, [], [goto(44, 160, 232, 2)]))]              # 0 gate back to level 44


def utf(s):
    data = s.encode('utf-8')       # readUTF: no character of this text needs modified UTF-8
    return struct.pack('>H', len(data)) + data


def segment(scripts):
    return h(len(scripts)) + b''.join(scripts)


def texts(strings):
    return h(len(strings)) + b''.join(utf(s) for s in strings)


def midi():
    notes = b''.join(b'\x00\x90' + bytes([n, 80]) + b'\x60\x80' + bytes([n, 0]) for n in (60, 64, 67, 72))
    track = b'\x00\xc0\x00' + notes + b'\x00\xff\x2f\x00'
    return b'MThd' + i32(6) + h(0, 1, 96) + b'MTrk' + i32(len(track)) + track


def main():
    for name, (w, hgt, rgb) in IMAGES.items():
        put(name + '.png', png(w, hgt, rgb))
    for anim in range(ANIMS):
        put('sprite/%d.lst' % anim, sprite(anim))
    put('animationPlus.bin', table([plus(a) for a in range(ANIMS)]))

    rocks44 = {(9, 18), (10, 18), (9, 19), (10, 19)}    # between the start and the chest
    maps = [map_block(20, 25, rocks44) if lv == 44 else map_block(20, 25) if lv == 45
            else map_block(4, 4) for lv in range(LEVELS)]
    put('map.bin', b8(LEVELS) + table(maps) + b8(0, 1, 1, 0))   # PNG tiles: 1 ground, 1 build, 0 cover

    scenes = [scene(LEVEL44, TRAILERS44) if lv == 44 else scene(LEVEL45 if lv == 45 else HERO_ACTORS)
              for lv in range(LEVELS)]
    put('scenes.bin', b''.join(scenes))
    scene_offsets = offsets(scenes)

    classes = [5, 6, 7, 8] + [0] * 48                   # class -> animation id (read, unused)
    put('config.bin', b8(LEVELS) + i32(*scene_offsets) + b8(ANIMS, len(classes), *classes)
        + b8(2) + h(0, 0))

    # script.bin: segment 0 is common (empty), segment L + 1 belongs to level L
    level_scripts = {44: SCRIPTS44, 45: SCRIPTS45}
    level_texts = {44: TEXT44}
    segs = [segment([])] + [segment(level_scripts.get(lv, [])) for lv in range(LEVELS)]
    dlgs = [texts([])] + [texts(level_texts.get(lv, [])) for lv in range(LEVELS)]
    put('script.bin', h(len(segs)) + table(segs) + h(len(dlgs)) + table(dlgs))

    put('music/4.mid', midi())


if __name__ == '__main__':
    main()

#!/bin/sh
# Builds the shipped data from its sources in src/main/data:
#   src/main/assets/pkg_iLP_ldprodlangpkg.zip  the content pack: pkg_iLP_ldprodlangpkg/{pkg_iLP_ldprodlangpkg.db, metadata.xml, image/*.png}
#   src/main/assets/userDB.db                  the user DB the app copies on first start
#   src/main/data/packs/russian.zip, english.zip, americanenglish.zip, britishenglish.zip  audio packs (mp3s, extracted
#                                              into <extractionPath>voice/), one under each name a base's pack is asked
#   src/main/data/packs/images.zip             image pack (voice/*.png, extracted into <extractionPath>)
# Audio is a silent MP3, a picture one coloured disc (96x96 PNG, a colour of its own), named as the words name them.
set -e
cd "$(dirname "$0")/.."
python3 - <<'PY'
import colorsys, io, os, sqlite3, struct, zipfile, zlib
D = 'src/main/data'
A = 'src/main/assets'
P = D + '/packs'
os.makedirs(P, exist_ok=True)

def db_bytes(sql_file):
    path = '/tmp/make-data-%d.db' % os.getpid()
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.executescript(open(sql_file, encoding='utf-8').read())
    con.commit()
    con.close()
    data = open(path, 'rb').read()
    os.remove(path)
    return data

def png(index, size=96):
    # one solid disc on a clear ground, its colour told apart from the others' by the picture's place in its list
    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body) & 0xffffffff)
    disc = bytes(int(c * 255) for c in colorsys.hsv_to_rgb(index * 0.618 % 1, 0.65, 0.85)) + b'\xff'
    half = size / 2
    rows = b''.join(b'\x00' + b''.join(disc if (x + 0.5 - half) ** 2 + (y + 0.5 - half) ** 2 <= half * half else b'\x00' * 4
                                        for x in range(size)) for y in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def mp3():
    # MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: frames of silence (417 bytes each)
    frame = b'\xff\xfb\x90\xc4' + b'\x00' * 413
    return frame * 10

def write_zip(path, entries):
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as z:
        for name, data in entries:
            info = zipfile.ZipInfo(name, date_time=(2024, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            z.writestr(info, data)

names = lambda f: [l.strip() for l in open(D + '/' + f) if l.strip()]
images = names('images.txt')
pkg = 'pkg_iLP_ldprodlangpkg'
write_zip(A + '/' + pkg + '.zip',
          [(pkg + '/' + pkg + '.db', db_bytes(D + '/content.sql')),
           (pkg + '/metadata.xml', open(D + '/metadata.xml', 'rb').read())]
          + [(pkg + '/image/' + n, png(i)) for i, n in enumerate(images) if n.startswith('cat_')])
open(A + '/userDB.db', 'wb').write(db_bytes(D + '/userDB.sql'))
audio = names('media.txt')
write_zip(P + '/russian.zip', [(n, mp3()) for n in audio if n.startswith('ru_')])
for base in ('english', 'americanenglish', 'britishenglish'):
    write_zip(P + '/' + base + '.zip', [(n, mp3()) for n in audio if n.startswith('en_')])
write_zip(P + '/images.zip', [('voice/' + n, png(i)) for i, n in enumerate(images) if not n.startswith('cat_')])
print('data built')
PY

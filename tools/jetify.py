#!/usr/bin/env python3
"""Point the classes of a library built on the old support library at AndroidX, as Gradle's Jetifier
does: rewrites the names in each class file's constant pool (nothing else in a class file depends
on their length).  Only the support classes the served libraries still use are mapped.
usage: jetify.py CLASS_DIR JAR   (rewrites, in CLASS_DIR, the classes that JAR holds)"""
import struct, sys, zipfile

MAP = [
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v4/graphics/drawable/DrawableCompat', b'androidx/core/graphics/drawable/DrawableCompat'),
    (b'android/support/v4/view/MotionEventCompat', b'androidx/core/view/MotionEventCompat'),
    (b'android/support/v4/view/VelocityTrackerCompat', b'androidx/core/view/VelocityTrackerCompat'),
    (b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
    (b'android/support/v4/widget/ScrollerCompat', b'androidx/core/widget/ScrollerCompat'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                if old in text:
                    text, changed = text.replace(old, new), True
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + n
        else:
            size = 1 + SIZES[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


if __name__ == '__main__':
    dest, jar = sys.argv[1], sys.argv[2]
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if not name.endswith('.class') or b'android/support/v' not in z.read(name):
                continue
            path = dest + '/' + name
            with open(path, 'rb') as f:
                fixed = jetify(f.read())
            if fixed is not None:
                with open(path, 'wb') as f:
                    f.write(fixed)

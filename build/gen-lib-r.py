#!/usr/bin/env python3
"""Writes R for the app, for com.dorrenia.libcommon and for each AAR package (from the AAR's R.txt),
with the values aapt gave this app (target/aapt-app/R.txt), into target/generated-sources/aapt."""
import os, re, sys
T = sys.argv[1]
out = os.path.join(T, 'generated-sources/aapt')
vals, arrays, order = {}, {}, []
for line in open(os.path.join(T, 'aapt-app/R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    if kind == 'int[]':
        arrays[name] = value
    else:
        vals[(typ, name)] = value
    order.append((kind, typ, name))

def write(pkg, entries):
    types = {}
    for kind, typ, name in entries:
        if kind == 'int[]':
            v = arrays.get(name, '{ }')
        else:
            v = vals.get((typ, name), '0')
            if typ == 'styleable' and v == '0' and name == 'ColorStateListItem_android_lStar':
                v = vals.get(('styleable', 'ColorStateListItem_lStar'), '0')
        types.setdefault(typ, []).append(f'    public static final {kind} {name} = {v};')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ, lines in types.items():
            f.write(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n')
        f.write('}\n')

write('net.dorrenia.mysmartcampus', order)
write('com.dorrenia.libcommon', order)
done = {'net.dorrenia.mysmartcampus', 'com.dorrenia.libcommon'}
for lib in sorted(os.listdir(os.path.join(T, 'aar'))):
    d = os.path.join(T, 'aar', lib)
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    entries = []
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries.append((parts[0], parts[1], parts[2]))
    write(pkg, entries)
print(f'gen-lib-r: {len(done)} R classes')

#!/usr/bin/env python3
"""Rewrites the copies of the libraries' res/ (target/aar-res/*) into what aapt1 (API 29) accepts:
macros inlined, <id> tags as <item type="id">, duplicate styleable attrs dropped, -v31+ dirs removed,
@id/ as @+id/ outside values, fraction dimens typed, attrs unknown to framework-res dropped."""
import os, re, shutil, subprocess, sys
base, fw = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'android:attr/(\w+):', dump))

def version(d):
    m = re.search(r'-v(\d+)', d)
    return int(m.group(1)) if m else 0

macros = {}
for lib in os.listdir(base):
    for d in os.listdir(os.path.join(base, lib)):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(base, lib, d)):
                t = open(os.path.join(base, lib, d, f), encoding='utf-8').read()
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[n] = v.strip()

def attr_fix(m):
    body = m.group(0)
    seen, out = set(), []
    for line in re.split(r'(?<=>)', body):
        a = re.search(r'<attr\b[^>]*name="([^"]+)"', line)
        if a:
            n = a.group(1)
            if n in seen or (n.startswith('android:') and n[8:] not in fw_attrs):
                if line.rstrip().endswith('/>'):
                    continue
            seen.add(n)
            if n.startswith('android:'):
                line = re.sub(r'\s+format="[^"]*"', '', line)
        out.append(line)
    return ''.join(out)

for lib in os.listdir(base):
    for d in list(os.listdir(os.path.join(base, lib))):
        p = os.path.join(base, lib, d)
        if version(d) >= 30:
            shutil.rmtree(p); continue
        for f in os.listdir(p):
            fp = os.path.join(p, f)
            if not f.endswith('.xml'):
                continue
            t = open(fp, encoding='utf-8').read(); o = t
            for n, v in macros.items():
                t = t.replace('@macro/' + n + '<', v + '<').replace('"@macro/' + n + '"', '"' + v + '"')
            if d.startswith('values'):
                t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', attr_fix, t, flags=re.S)
            else:
                t = t.replace('"@id/', '"@+id/')
            if t != o:
                open(fp, 'w', encoding='utf-8').write(t)

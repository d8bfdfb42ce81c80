#!/usr/bin/env python3
"""Copies the sources that build/sources.txt names from src/main/java into target/staged/java, the build's source root.
Lines: '+ glob' takes files, '- glob' leaves them out again (later lines win); globs are relative to src/main/java."""
import fnmatch, os, shutil
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
src, dst = os.path.join(root, 'src/main/java'), os.path.join(root, 'target/staged/java')
rules = [l.split(None, 1) for l in open(os.path.join(root, 'build/sources.txt')) if l.strip() and not l.startswith('#')]
chosen = set()
for dirpath, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), src)
        keep = False
        for sign, pat in rules:
            if fnmatch.fnmatch(rel, pat.strip()):
                keep = sign == '+'
        if keep:
            chosen.add(rel)
for dirpath, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), dst)
        if rel not in chosen:
            os.remove(os.path.join(dirpath, f))
for rel in chosen:
    s, d = os.path.join(src, rel), os.path.join(dst, rel)
    if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s):
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)
print(f'stage-sources: {len(chosen)} files')

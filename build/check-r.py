#!/usr/bin/env python3
"""Fails the build when aapt gave any resource of the hand-written R.java another value."""
import re, sys
want = {}
typ = None
for line in open(sys.argv[1]):
    m = re.search(r'class (\w+) \{', line)
    if m: typ = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
    if m: want[(typ, m.group(1))] = int(m.group(2), 16)
got = {}
for line in open(sys.argv[2]):
    kind, t, name, value = line.split(' ', 3)
    if kind == 'int' and value.strip().startswith('0x'):
        got[(t, name)] = int(value, 16)
bad = [f'{t}/{n}: R.java 0x{v:08x}, aapt {("0x%08x" % got[(t, n)]) if (t, n) in got else "missing"}' for (t, n), v in want.items() if got.get((t, n)) != v]
print(f'check-r: {len(want)} hand-written ids, {len(bad)} mismatches')
for b in bad[:40]: print('  ' + b)
sys.exit(1 if bad else 0)

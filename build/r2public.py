#!/usr/bin/env python3
"""r2public.py R.java > src/main/res/values/public.xml: pins every id of the hand-written R to its value."""
import re, sys
typ, out = None, ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for line in open(sys.argv[1]):
    m = re.search(r'class (\w+) \{', line)
    if m: typ = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
    if m:
        name = m.group(1).replace('_', '.') if typ == 'style' else m.group(1)
        if typ == 'id':
            out.append(f'    <item type="id" name="{name}"/>')
        out.append(f'    <public type="{typ}" name="{name}" id="{m.group(2)}"/>')
out.append('</resources>')
print('\n'.join(out))

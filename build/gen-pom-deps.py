#!/usr/bin/env python3
"""Writes build/deps.txt into pom.xml between the BEGIN/END generated markers.
Each entry gets an explicit version, <type>aar</type> for AARs and exclusions *:* (no transitive resolution)."""
import os, re
here = os.path.dirname(os.path.abspath(__file__))
pom = os.path.join(here, '..', 'pom.xml')
out = []
for line in open(os.path.join(here, 'deps.txt')):
    line = line.strip()
    if not line or line.startswith('#'):
        continue
    parts = line.split(':')
    g, a, v, p = parts[:4]
    scope = '<scope>test</scope>' if len(parts) > 4 and parts[4] == 'test' else ''
    typ = '<type>aar</type>' if p == 'aar' else ''
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
text = open(pom).read()
text = re.sub(r'(<!-- BEGIN generated -->\n).*?(\s*<!-- END generated -->)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), text, flags=re.S)
open(pom, 'w').write(text)

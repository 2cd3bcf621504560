#!/usr/bin/env python3
"""Gather the source set into target/sources: every .kt and .java file under src/main/java and stubs/,
less the files that tools/excluded-sources.txt names (one glob a line, relative to the project root;
'**' spans folders).  Unchanged files keep their time stamps, so incremental compiles stay incremental.
usage: sources.py PROJECT_DIR OUT_DIR"""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
roots = ['src/main/java', 'stubs']

def glob_re(g):
    r = ''
    i = 0
    while i < len(g):
        if g.startswith('**/', i): r += '(?:.*/)?'; i += 3
        elif g.startswith('**', i): r += '.*'; i += 2
        elif g[i] == '*': r += '[^/]*'; i += 1
        else: r += re.escape(g[i]); i += 1
    return re.compile(r + '$')

pats = []
for lst in ('tools/excluded-sources.txt', 'excluded-local.txt'):   # the second: a developer's own, never committed
    if not os.path.exists(os.path.join(base, lst)): continue
    for line in open(os.path.join(base, lst)):
        line = line.split('#')[0].strip()
        if line: pats.append(glob_re(line))

want = {}
for root in roots:
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.kt', '.java')): continue
            rel = os.path.relpath(os.path.join(d, f), base)
            if any(p.match(rel) for p in pats): continue
            want[os.path.relpath(os.path.join(d, f), top)] = os.path.join(d, f)

n = 0
for rel, src in want.items():
    dst = os.path.join(out, rel)
    if os.path.exists(dst) and os.path.getmtime(dst) == os.path.getmtime(src) and os.path.getsize(dst) == os.path.getsize(src):
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst); n += 1
gone = 0
for d, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel not in want: os.remove(os.path.join(d, f)); gone += 1
print(f'sources: {len(want)} files in the build ({n} updated, {gone} removed)')

"""Rewrites an AAR's resource XML into a form Debian's aapt (version 1) reads: <id name=".."/> becomes
<item type="id" name=".."/>, an attribute named twice in one declare-styleable is kept once, a
framework attribute loses the format given to it, and a layout's @id/ references become @+id/."""
import re, sys

for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    if "/layout" in path:
        fixed = text.replace('"@id/', '"@+id/')
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
        continue
    fixed = re.sub(r"<id(\s+name=\"[^\"]+\")\s*/>", r'<item type="id"\1/>', text)

    def dedupe(match):
        seen = set()
        def keep(attr):
            name = attr.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return re.sub(r"<attr\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|(?<!/)>.*?</attr>)", keep, match.group(0), flags=re.S)

    fixed = re.sub(r"(<attr\b[^>]*?)\s+format=\"[^\"]*\"([^>]*?name=\"android:)", r"\1\2", fixed)
    fixed = re.sub(r"(<attr\b[^>]*?name=\"android:[^\"]*\"[^>]*?)\s+format=\"[^\"]*\"", r"\1", fixed)
    fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)

#!/usr/bin/env bash
# 1) unpack the AARs that maven-dependency-plugin copied to <build>/aar-files (and test-aar-files)
# 2) turn the data-binding layouts of src/main/res into plain layouts and write the binding classes
#    that src/main/java does not hold (tools/databinding.py)
# 3) compile app + AAR resources with aapt 1: R.java for the app package and every AAR package,
#    and a binary resource package (resources.ap_) for Robolectric.
# usage: aapt-package.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; fw=$3

# aapt 1 rejects three things that newer AARs' resources contain:
#  - <id name="x"/> in values                        -> <item type="id" name="x"/>
#  - a format on a framework attr in a declare-styleable
#  - a forward reference @id/x to an id declared further down the file -> @+id/x
patch_res() {
  [ -d "$1" ] || return 0
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g'
}

unpack() {  # <dir of .aar files> <dest root>
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -e "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
      patch_res "$d/res"
      touch "$d/.unpacked"
    fi
  done
}
unpack "$out/aar-files" "$out/aars"
unpack "$out/test-aar-files" "$out/test-aars"

python3 "$base/tools/databinding.py" "$base" "$out"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }

gen="$out/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
app_pkg=$(manifest_package "$base/src/main/AndroidManifest.xml")
args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$fw"
      -J "$gen"
      -F "$out/resources.ap_"
      --output-text-symbols "$out"
      --extra-packages com.keke888.fm   # the application id's R, which some code names
      -S "$out/app-res")          # first -S wins: app resources override libraries
declare -A rtxt=()                # AAR package -> its R.txt file(s)
for d in "$out"/aars/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then args+=(-S "${d}res"); fi
  pkg=$(manifest_package "${d}AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then rtxt[$pkg]+="${d}R.txt"$'\n'; fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
printf '%q ' aapt "${args[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
aapt "${args[@]}"

# each library package gets an R.java with the symbols its own R.txt lists, with the merged ids
for pkg in "${!rtxt[@]}"; do
  files=(); while IFS= read -r f; do [ -s "$f" ] && files+=("$f"); done <<< "${rtxt[$pkg]}"
  [ ${#files[@]} -gt 0 ] || continue
  dir="$gen/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" -f "$base/tools/r-from-symbols.awk" "$out/R.txt" "${files[@]}" > "$dir/R.java" 2>/dev/null
done

#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# every AAR into target/aar/ (compile+runtime scope) or target/aar-test/ (test scope).
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (resp. target/test-classes), so javac/kotlinc/surefire see them
#  2. AAR res/ -> target/aar-res/<artifact>/, rewritten where aapt2-only syntax would stop Debian's aapt (v1)
#  3. aapt package: app res + AAR res -> target/resources.ap_, the app's R.java and target/R.txt (all final ids);
#     then one R.java per AAR package holding just the symbols of that AAR's R.txt
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
#  0. the sources that build: src/main/java filtered by build/parts/*.list, copied to target/selected-sources;
#     a line names a file or folder under src/main/java, "-PATH" leaves one out, "#" starts a comment
#  R: target/gen-res/values/{public,ids}.xml pin the ids of the given R$* hand copies (resources defined here keep
#     the numbers the code was written with); com.android.module_core.R and com.android.module_conn.R are full copies
set -euo pipefail
B=$(cd "${1:?basedir}" && pwd); T=${2:?build directory}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

SEL="$T/selected-sources"; rm -rf "$SEL"; mkdir -p "$SEL"
( cd "$B/src/main/java"
  inc=(); exc=()
  while read -r l; do l=${l%%#*}; l=$(echo "$l" | xargs); [ -z "$l" ] && continue
    if [ "${l#-}" != "$l" ]; then exc+=("${l#-}"); else inc+=("$l"); fi; done < <(cat ${3:-"$B/build/parts/*.list"})
  [ ${#inc[@]} -gt 0 ] && find "${inc[@]}" -type f \( -name '*.kt' -o -name '*.java' \) | sort -u | while read -r f; do
    for e in "${exc[@]}"; do case "$f" in "$e"|"$e"/*) continue 2;; esac; done; echo "$f"; done > "$T/selected-sources.txt"
  tar -cf - -T "$T/selected-sources.txt" | tar -xf - -C "$SEL" )
# the data-binding mappers name every binding class: in their copies, one that is not in the build yet is left out
# (asked for its layout, the mapper throws); once every part is in, the copies equal the sources
for m in com/brirafen/solar/DataBinderMapperImpl.java com/android/module_core/DataBinderMapperImpl.java com/android/module_conn/DataBinderMapperImpl.java; do
  [ -f "$SEL/$m" ] && perl -i -ne 'BEGIN { $sel = shift @ARGV } our %out;
    if (/^import ([\w.]+)\.(\w+BindingImpl);/) { my ($p, $c) = ($1, $2); if (!-e "$sel/" . ($p =~ s{\.}{/}gr) . "/$c.java") { $out{$c} = 1; next } }
    s{return\s+new (\w+BindingImpl)\(component, view\);}{throw new IllegalStateException("$1 is not in the build yet");} if /new (\w+BindingImpl)\(/ && $out{$1};
    print' "$SEL" "$SEL/$m"
done
rm -rf "$T/aar-res" "$T/aar-x"; mkdir -p "$T/aar-res" "$T/aar-x"

sanitize() { # SRC_RES DST_RES
  cp -r "$1" "$2"
  find "$2" -name '*.xml' -print0 | perl -0 -e '
    my @files = <STDIN>; chomp @files;
    my %m;   # aapt2 <macro> definitions, inlined below
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>;
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2 } }
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
      for (1..5) { last unless $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
      if ($f =~ m{/values[^/]*/[^/]+$}) {
        $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;              # <id name=".."/>
        $t =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $t =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;    # format= on android: attrs
        $t =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
        $t =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      } else {
        $t =~ s{"\@id/}{"\@+id/}g;                                                      # forward @id references
      }
      if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w } }'
}

S=(); LIBR=()
for f in "$T"/aar/*.aar; do
  name=$(basename "$f" .aar); d="$T/aar-x/$name"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sanitize "$d/res" "$T/aar-res/$name"; S+=(-S "$T/aar-res/$name"); fi
  if [ -s "$d/R.txt" ]; then LIBR+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt"); fi
done
for f in "$T"/aar-test/*.aar; do
  [ -f "$f" ] && unzip -p "$f" classes.jar > "$T/aar-x/test.jar" && unzip -qo "$T/aar-x/test.jar" -d "$T/test-classes"
done
# SmartRefreshLayout (io.github.scwang90) is served in its support-library build: jetify it (build/jetify/Jetify.java, ASM from ~/.m2)
A="$HOME/.m2/repository/org/ow2/asm"; V=$(ls "$A"/asm-commons/*/asm-commons-*.jar | sed 's#.*/asm-commons-\(.*\)\.jar#\1#' | while read -r v; do [ -f "$A/asm/$v/asm-$v.jar" ] && echo "$v"; done | sort -V | tail -1)
[ -d "$T/classes/com/scwang" ] && java -cp "$A/asm/$V/asm-$V.jar:$A/asm-commons/$V/asm-commons-$V.jar" "$B/build/jetify/Jetify.java" "$T/classes/com/scwang"

# pins: every name of the R$* hand copies that a res folder defines keeps its number; every id is defined
G="$T/gen-res/values"; rm -rf "$T/gen-res"; mkdir -p "$G"
perl -e '
  my ($java, $g, @res) = @ARGV; my %have;
  for my $r (@res) { for my $f (glob("$r/*/*")) { my ($dir, $n) = $f =~ m{/([a-z]+)[^/]*/([^/.]+)[^/]*$} or next;
      if ($dir eq "values") { open my $h, "<", $f or die; local $/; my $t = <$h>;
        $have{"$1 $2"} = 1 while $t =~ /<item\s+type="(\w+)"\s+name="([^"]+)"/g;
        $have{"$2 $1"} = 1 while $t =~ /<item\s+name="([^"]+)"\s+type="(\w+)"/g;
        $have{"$1 $2"} = 1 while $t =~ /<(plurals|drawable)\s+name="([^"]+)"/g }
      else { $have{"$dir $n"} = 1 } } }
  open my $p, ">", "$g/public.xml" or die; open my $i, ">", "$g/ids.xml" or die;
  print $p "<resources>\n"; print $i "<resources>\n";
  for my $f (glob("$java/com/brirafen/solar/R\$*.java")) { my ($t) = $f =~ /R\$(\w+)\.java$/; open my $h, "<", $f or die;
    while (<$h>) { next unless /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/; my ($n, $v) = ($1, $2);
      $v = sprintf("0x%08x", $v) unless $v =~ /^0x/;
      print $i "  <item type=\"id\" name=\"$n\"/>\n" if $t eq "id";
      print $p "  <public type=\"$t\" name=\"$n\" id=\"$v\"/>\n" if $t eq "id" || $have{"$t $n"} } }
  print $p "</resources>\n"; print $i "</resources>\n"' "$B/src/main/java" "$G" "$B/src/main/res" "$T"/aar-res/*

# public framework resources of API 30..35 that the API-29 framework-res.apk lacks, with their real ids
aapt package -f -x -M "$B/build/fw-supplement/AndroidManifest.xml" -S "$B/build/fw-supplement/res" -F "$T/fw-supplement.apk"

R="$T/generated-sources/r"
rm -rf "$R" "$T/resources.ap_"; mkdir -p "$R"
AAPT=(aapt package -f -m --auto-add-overlay
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" -S "$T/gen-res" "${S[@]}"
  -I "$FW" -I "$T/fw-supplement.apk"
  --extra-packages com.android.module_core:com.android.module_conn $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets")
  -F "$T/resources.ap_" -J "$R" --output-text-symbols "$T")
printf '%q ' "${AAPT[@]}" > "$T/aapt-command.txt"
# the second -I makes aapt warn about entry counts of the framework package: drop those lines
"${AAPT[@]}" 2>&1 | { grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' -e 'larger than entry count' -e 'Package not found for resource #0101' || true; }

# R class of each AAR package: the symbols its R.txt names, with the ids aapt gave them (target/R.txt)
perl -e '
  my ($all, $out, @libs) = @ARGV; my (%val, %pk);
  open my $a, "<", $all or die "$all: $!";
  while (<$a>) { $val{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*?)\s*$/ }
  for (@libs) { my ($pkg, $txt) = split /=/, $_, 2; open my $l, "<", $txt or die;
    while (<$l>) { next unless /^int(?:\[\])? (\w+) (\w+) /; my $v = $val{"$1 $2"} or next;
      $pk{$pkg}{$1}{$2} = "    public static final $v->[0] $2 = $v->[1];\n" } }
  for my $pkg (keys %pk) { next if -e "$out/" . ($pkg =~ s{\.}{/}gr) . "/R.java";
    my $dir = "$out/" . ($pkg =~ s{\.}{/}gr); system("mkdir", "-p", $dir) == 0 or die;
    open my $w, ">", "$dir/R.java" or die; print $w "package $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %{$pk{$pkg}}) { print $w "  public static final class $t {\n", (map { $pk{$pkg}{$t}{$_} } sort keys %{$pk{$pkg}{$t}}), "  }\n" }
    print $w "}\n" }' "$T/R.txt" "$R" "${LIBR[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.brirafen.solar
P

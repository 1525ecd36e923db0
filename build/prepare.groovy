// Runs in generate-sources (gmavenplus). Three jobs, all from a clean checkout:
//  1. AARs: Maven resolves them but puts none on a class path. Each AAR's classes.jar and libs/*.jar go to
//     target/aar/; the properties aar.jars, compile.classpath.with.aars and test.classpath.with.aars carry them
//     to kotlinc, javac and Surefire. Each AAR's res/ and package name are kept for aapt.
//  2. Sources: src/main/java and stubs/, less what kept-out.txt names, are linked into target/src-main,
//     the one source root that kotlinc and javac read.
//  3. Resources: Debian's aapt links src/main/res (and the AARs' res/) against framework-res.apk, writes R for the
//     app's package and every package in build/r-packages.txt, and the resource APK that Robolectric loads
//     through com/android/tools/test_config.properties.
//  4. The stand-in for the app's native library (stubs/native-lib): gcc with the JDK's JNI headers builds
//     target/native/libnative-lib.so for this machine, which the tests and the start find on java.library.path.
import java.nio.file.*

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar'); aarDir.mkdirs()
def aarRes = new File(target, 'aar-res'); aarRes.mkdirs()
def main = [], test = [], libRes = [], libPackages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def key = "${a.groupId}.${a.artifactId}-${a.version}"
  new java.util.zip.ZipFile(a.file).withCloseable { z ->
    z.entries().each { e ->
      if (e.name == 'classes.jar' || (e.name ==~ /libs\/[^\/]+\.jar/)) {
        def out = new File(aarDir, key + (e.name == 'classes.jar' ? '.jar' : '-' + e.name.substring(5)))
        if (!out.exists()) { def tmp = new File(out.path + '.tmp'); tmp.bytes = z.getInputStream(e).bytes; tmp.renameTo(out) }
        (a.scope == 'test' ? test : main) << out.path
      } else if (a.scope != 'test' && e.name.startsWith('res/') && !e.isDirectory()) {
        def out = new File(aarRes, key + '/' + e.name)
        if (!out.exists()) { out.parentFile.mkdirs(); out.bytes = z.getInputStream(e).bytes }
      } else if (a.scope != 'test' && e.name == 'AndroidManifest.xml') {
        def m = (z.getInputStream(e).text =~ /package="([^"]+)"/)
        if (m.find()) libPackages << m.group(1)
      }
    }
  }
  def res = new File(aarRes, key + '/res')
  if (res.isDirectory()) libRes << res
}

// 2. the compiled sources
def keptOut = new File(base, 'kept-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }*.replaceAll('/+$', '') as Set
def isKeptOut = { String rel ->
  def p = rel
  while (p) { if (keptOut.contains(p)) return true; int i = p.lastIndexOf('/'); p = i > 0 ? p.substring(0, i) : null }
  false
}
def srcOut = new File(target, 'src-main')
if (srcOut.exists()) srcOut.deleteDir()
int linked = 0
[new File(base, 'src/main/java'), new File(base, 'stubs')].findAll { it.isDirectory() }.each { root ->
  root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!(rel.endsWith('.kt') || rel.endsWith('.java'))) return
    if (root.name == 'java' && isKeptOut(rel)) return
    def link = new File(srcOut, rel); link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath()); linked++
  }
}
log.info("Sources compiled: ${linked} files (kept out: ${keptOut.size()} lines of kept-out.txt)")

// 3. resources and R. Debian's aapt is aapt 1 and links against API 29, while the AARs ship aapt 2's resource
// syntax and newer attributes: the AARs' res/ and the app's are merged into target/merged-res (the app's last, so
// it wins), with <id> written as <item type="id">, aapt 2's <macro> and the like dropped, folders for API 30 and
// later left out but glance-appwidget's (its -v31/-v33 layouts are the ones that it inflates from SDK 31 on; aapt 1
// takes those qualifiers), and what names an android: resource that API 29 lacks left out (an unknown android:X in a
// styleable becomes a local attr android_X, so the library's R keeps its field).
def fwApk = '/usr/share/android-framework-res/framework-res.apk'
def fw = new HashSet()
(['aapt', 'dump', 'resources', fwApk].execute().text =~ /spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+)/).each { fw << it[1] }
def unknownRef = { String v ->
  if (v == null) return false
  def m = (v =~ /([@?])\*?\+?android:(?:([a-z]+)\/)?([A-Za-z0-9_.]+)/)
  while (m.find()) { def t = m.group(2) ?: 'attr'; if (t != 'id' && !fw.contains(t + '/' + m.group(3))) return true }
  false
}
def unknownAttr = { String n -> n?.startsWith('android:') && !fw.contains('attr/' + n.substring(8)) }
def tooNew = { String folder -> def m = (folder =~ /-v(\d+)$/); m.find() && (m.group(1) as int) > 29 }
def res = new File(base, 'src/main/res'), manifest = new File(base, 'src/main/AndroidManifest.xml')
def merged = new File(target, 'merged-res'); merged.deleteDir(); merged.mkdirs()
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def parse = { File f -> dbf.newDocumentBuilder().parse(f) }
def write = { doc, File f -> f.parentFile.mkdirs()
  def t = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
  t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(f)) }
def elements = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
def values = [:]  // folder -> (type/name -> element)
def navigation = []
def macros = [:]
def typeOf = [ 'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array', 'array': 'array' ]
(libRes + (res.isDirectory() ? [res] : [])).each { dir ->
  dir.eachDir { folder ->
    if (tooNew(folder.name) && !dir.parentFile.name.startsWith('androidx.glance.glance-appwidget-')) return
    folder.eachFile(groovy.io.FileType.FILES) { f ->
      if (folder.name.startsWith('values')) {
        def entries = values.computeIfAbsent(folder.name) { [:] }
        elements(parse(f).documentElement).each { e ->
          def tag = e.tagName
          if (tag == 'macro') { macros[e.getAttribute('name')] = e.textContent.trim(); return }
          if (tag in ['overlayable', 'public', 'public-group', 'staging-public-group', 'staging-public-group-final', 'java-symbol', 'eat-comment']) return
          def type = tag == 'item' ? e.getAttribute('type') : (typeOf[tag] ?: tag)
          if (unknownRef(e.getAttribute('parent')) || (tag != 'style' && tag != 'declare-styleable' && unknownRef(e.textContent))) return
          if (tag == 'style') elements(e).each { i -> if (unknownAttr(i.getAttribute('name')) || unknownRef(i.textContent)) e.removeChild(i) }
          def key = type + '/' + e.getAttribute('name')
          def old = entries[key]
          if (tag == 'attr' && old != null && !e.hasAttribute('format') && !e.hasChildNodes()) return
          if (tag == 'declare-styleable' && old != null) {  // one styleable from two sources: the union of their attrs
            def names = elements(old)*.getAttribute('name') as Set
            elements(e).each { a -> if (!(a.getAttribute('name') in names)) old.appendChild(old.ownerDocument.importNode(a, true)) }
            return
          }
          entries[key] = e
        }
      } else {
        // aapt 1 knows no navigation type: a graph goes in as an xml resource and R gets its navigation class below
        if (folder.name == 'navigation') navigation << f.name.replaceAll(/\.xml$/, '')
        def out = new File(merged, (folder.name == 'navigation' ? 'xml' : folder.name) + '/' + f.name)
        if (f.name.endsWith('.xml')) {
          def doc = parse(f)
          def walk; walk = { el ->
            def attrs = el.attributes
            (0..<attrs.length).collect { attrs.item(it) }.each { a ->
              if (unknownAttr(a.nodeName) || unknownRef(a.nodeValue)) el.removeAttribute(a.nodeName)
            }
            elements(el).each { walk(it) }
          }
          walk(doc.documentElement); write(doc, out)
        } else { out.parentFile.mkdirs(); out.bytes = f.bytes }
      }
    }
  }
}
def defined = new HashSet()
values.each { folder, entries -> entries.each { k, e -> if (k.startsWith('attr/')) defined << e.getAttribute('name') } }
values.each { folder, entries ->
  def doc = dbf.newDocumentBuilder().newDocument(); def root = doc.createElement('resources'); doc.appendChild(root)
  entries.each { key, e ->
    def n = doc.importNode(e, true)
    if (e.tagName == 'id') { n = doc.createElement('item'); n.setAttribute('type', 'id'); n.setAttribute('name', e.getAttribute('name')) }
    if (e.tagName == 'dimen' && e.textContent.trim().endsWith('%')) {
      n = doc.createElement('item'); n.setAttribute('type', 'dimen'); n.setAttribute('format', 'fraction')
      n.setAttribute('name', e.getAttribute('name')); n.textContent = e.textContent.trim() }
    if (e.tagName == 'declare-styleable') {
      def seen = new HashSet()
      elements(n).each { a ->
        def name = a.getAttribute('name')
        if (!seen.add(name)) { n.removeChild(a); return }
        if (unknownAttr(name)) {
          name = 'android_' + name.substring(8); a.setAttribute('name', name)
          a.setAttribute('format', 'reference|string|integer|float|boolean|color|dimension|fraction') }
        if (name.startsWith('android:')) { a.removeAttribute('format'); elements(a).each { a.removeChild(it) }; return }
        if (a.hasAttribute('format') || elements(a)) { if (!defined.add(name)) { a.removeAttribute('format'); elements(a).each { a.removeChild(it) } } }
      }
    }
    root.appendChild(n)
  }
  write(doc, new File(merged, folder + '/values.xml'))
}
// aapt 1 wants an id declared before an @id/ names it, and knows no macros: declare every @+id, expand @macro/
def ids = new LinkedHashSet()
merged.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] } }
def idValues = new File(merged, 'values/ids.xml')
idValues.text = '<resources>\n' + ids.findAll { !values['values']?.containsKey('id/' + it) }.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
def expand; expand = { String v -> v.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> expand(macros[n] ?: all) } }
merged.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name.endsWith('.xml')) { def t = f.text; if (t.contains('@macro/')) f.text = expand(t) } }
def rOut = new File(target, 'generated-sources/r'); rOut.deleteDir(); rOut.mkdirs()
def apk = new File(target, 'resources.ap_')
def appPackages = new File(base, 'build/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def extra = (appPackages + libPackages).unique().findAll { it != 'com.lannorio' }
def cmd = ['aapt', 'package', '-f', '-m', '--no-version-vectors', '--non-constant-id',
           '-M', manifest.path, '-I', fwApk, '-J', rOut.path, '-F', apk.path, '--extra-packages', extra.join(':'), '-S', merged.path]
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute(); def out = new StringBuffer(); proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)
// aapt writes the same table into every package's R. com.lannorio.R keeps it (its nested classes made extensible), and
// each other R extends those classes: static fields are inherited in javac, kotlinc and the JVM alike, and javac
// compiles one table instead of some 260 (which did not fit in 5 GB). R.navigation.<graph> is the graph's xml id.
def appR = new File(rOut, 'com/lannorio/R.java')
def table = appR.text
if (navigation) {
  def fields = navigation.collect { n -> "        public static int ${n}=" + (table =~ /(?s)class xml \{.*?public static int ${n}=(0x[0-9a-f]+);/)[0][1] + ';' }
  table = table.substring(0, table.lastIndexOf('}')) + '    public static final class navigation {\n' + fields.join('\n') + '\n    }\n}\n'
}
appR.text = table = table.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
def types = (table =~ /public static class (\w+) \{/).collect { it[1] }
rOut.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  if (f.name != 'R.java' || f == appR) return
  def pkg = rOut.toPath().relativize(f.parentFile.toPath()).toString().replace(File.separator, '.')
  f.text = "package ${pkg};\n\npublic final class R {\n" + types.collect { "    public static final class ${it} extends com.lannorio.R.${it} {}\n" }.join('') + '}\n'
}
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
  (assets.isDirectory() ? "android_merged_assets=${assets.absolutePath}\n" : '') + "android_custom_package=com.lannorio\n"

project.properties.setProperty('aar.jars', (main + test).join(','))
project.properties.setProperty('compile.classpath.with.aars', (project.compileClasspathElements + main).join(File.pathSeparator))
project.properties.setProperty('test.classpath.with.aars', (project.testClasspathElements + main + test).join(File.pathSeparator))
log.info("AAR classes on the class path: ${main.size()} jars (+ ${test.size()} test-only); R for ${extra.size() + 1} packages")

// 4. the native library's stand-in, for this machine's architecture
def jniHeaders = new File(System.getProperty('java.home'), 'include')
def nativeOut = new File(target, 'native'); nativeOut.mkdirs()
def gcc = ['gcc', '-shared', '-fPIC', '-O2', "-I${jniHeaders}"] + jniHeaders.listFiles().findAll { it.isDirectory() }.collect { "-I${it}" } +
  ['-o', new File(nativeOut, 'libnative-lib.so').path, new File(base, 'stubs/native-lib/native-lib.c').path]
def gccRun = gcc.execute(); def gccOut = new StringBuffer(); gccRun.consumeProcessOutput(gccOut, gccOut)
if (gccRun.waitFor() != 0) throw new RuntimeException("gcc failed:\n" + gccOut)

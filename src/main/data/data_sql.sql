-- The bundled topics database of the SQL samples app. build/android-resources.sh turns it into
-- target/data_sql.sqlite and zips that into the asset data_sql.zip.
CREATE TABLE parameter (id INTEGER PRIMARY KEY, version REAL);
CREATE TABLE lang (id_lang INTEGER PRIMARY KEY, lang TEXT, is_ready INTEGER, page TEXT);
CREATE TABLE local (local TEXT PRIMARY KEY, language TEXT, is_ready INTEGER);
CREATE TABLE topic (id_topic INTEGER PRIMARY KEY, id_topic_parent INTEGER, need_pay INTEGER,
                    topic_en TEXT, topic_ru TEXT);
CREATE TABLE topic_lang (id_topic INTEGER, id_lang INTEGER, topic_en TEXT, topic_ru TEXT);
CREATE TABLE example (id_topic INTEGER, id_lang INTEGER, example TEXT, url TEXT, img_url TEXT,
                      img_title TEXT, start_url TEXT, result TEXT);
CREATE TABLE description (id_topic INTEGER, id_lang INTEGER, local TEXT, description TEXT);

INSERT INTO parameter VALUES (1, 1.0);

INSERT INTO lang VALUES (1, 'MySQL', 1, 'mysql');
INSERT INTO lang VALUES (2, 'PostgreSQL', 1, 'postgresql');

INSERT INTO local VALUES ('en', 'English', 1);
INSERT INTO local VALUES ('ru', 'Русский', 1);

INSERT INTO topic VALUES (1, 0, 0, 'Basics', 'Основы');
INSERT INTO topic VALUES (11, 1, 0, 'Select all rows', 'Выборка всех строк');
INSERT INTO topic VALUES (12, 1, 0, 'Filter with WHERE', 'Фильтр WHERE');
INSERT INTO topic VALUES (13, 1, 0, 'Sort with ORDER BY', 'Сортировка ORDER BY');
INSERT INTO topic VALUES (2, 0, 0, 'Joins', 'Соединения');
INSERT INTO topic VALUES (21, 2, 0, 'Inner join', 'Внутреннее соединение');
INSERT INTO topic VALUES (22, 2, 0, 'Left join', 'Левое соединение');
INSERT INTO topic VALUES (23, 2, 0, 'More joins', 'Другие соединения');
INSERT INTO topic VALUES (231, 23, 0, 'Self join', 'Соединение с собой');
INSERT INTO topic VALUES (232, 23, 1, 'Cross join', 'Перекрёстное соединение');
INSERT INTO topic VALUES (3, 0, 0, 'Aggregates', 'Агрегаты');
INSERT INTO topic VALUES (31, 3, 0, 'Count rows', 'Подсчёт строк');
INSERT INTO topic VALUES (32, 3, 1, 'Group by', 'Группировка');

INSERT INTO topic_lang VALUES (13, 2, 'Sort with ORDER BY ... NULLS LAST', 'Сортировка ORDER BY ... NULLS LAST');

INSERT INTO example VALUES (11, 1, 'SELECT *
FROM employee;', NULL, NULL, NULL, NULL, 'id | name
1  | Ann
2  | Bob');
INSERT INTO example VALUES (12, 1, 'SELECT name
FROM employee
WHERE salary > 1000;', NULL, NULL, NULL, NULL, 'name
Bob');
INSERT INTO example VALUES (13, 1, 'SELECT name, salary
FROM employee
ORDER BY salary DESC;', NULL, NULL, NULL, NULL, 'name | salary
Bob  | 1500
Ann  | 900');
INSERT INTO example VALUES (21, 1, 'SELECT e.name, d.title
FROM employee e
INNER JOIN department d ON d.id = e.dept_id;', NULL, NULL, NULL, NULL, 'name | title
Ann  | Sales');
INSERT INTO example VALUES (22, 1, 'SELECT e.name, d.title
FROM employee e
LEFT JOIN department d ON d.id = e.dept_id;', NULL, NULL, NULL, NULL, 'name | title
Ann  | Sales
Bob  | NULL');
INSERT INTO example VALUES (231, 1, 'SELECT a.name, b.name AS boss
FROM employee a
JOIN employee b ON b.id = a.boss_id;', NULL, NULL, NULL, NULL, 'name | boss
Bob  | Ann');
INSERT INTO example VALUES (232, 1, 'SELECT e.name, d.title
FROM employee e
CROSS JOIN department d;', NULL, NULL, NULL, NULL, '4 rows');
INSERT INTO example VALUES (31, 1, 'SELECT COUNT(*)
FROM employee;', NULL, NULL, NULL, NULL, 'count
2');
INSERT INTO example VALUES (32, 1, 'SELECT dept_id, COUNT(*)
FROM employee
GROUP BY dept_id;', NULL, NULL, NULL, NULL, 'dept_id | count
1       | 2');
INSERT INTO example VALUES (11, 2, 'SELECT *
FROM employee;', NULL, NULL, NULL, NULL, ' id | name
  1 | Ann
  2 | Bob');
INSERT INTO example VALUES (13, 2, 'SELECT name, salary
FROM employee
ORDER BY salary DESC NULLS LAST;', NULL, NULL, NULL, NULL, ' name | salary
 Bob  |   1500
 Ann  |    900');
INSERT INTO example VALUES (21, 2, 'SELECT e.name, d.title
FROM employee e
JOIN department d USING (dept_id);', NULL, NULL, NULL, NULL, ' name | title
 Ann  | Sales');

INSERT INTO description VALUES (1, 1, 'en', 'First steps: reading rows from one table.');
INSERT INTO description VALUES (1, 1, 'ru', 'Первые шаги: чтение строк из одной таблицы.');
INSERT INTO description VALUES (11, 1, 'en', 'Returns every column of every row.');
INSERT INTO description VALUES (11, 1, 'ru', 'Возвращает все столбцы всех строк.');
INSERT INTO description VALUES (12, 1, 'en', 'Keeps only the rows that match the condition.');
INSERT INTO description VALUES (21, 1, 'en', 'Rows that have a match in both tables.');
INSERT INTO description VALUES (22, 1, 'en', 'All rows of the left table, matched where possible.');
INSERT INTO description VALUES (232, 1, 'en', 'Every pair of rows from the two tables.');
INSERT INTO description VALUES (11, 2, 'en', 'Returns every column of every row.');
